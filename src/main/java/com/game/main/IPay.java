/*
 * Starts a purchase for an action code. PayHuawei reports back through GameMain.payCall.
 */
package com.game.main;

public interface IPay {
    void pay(int actionCode);
}
