/*
 * Feeds a RecyclerView from the backend config's dataPlay array, claiming an endless item count
 * and wrapping each position onto a real game by modulo. Binding sets the name, shows a cached
 * icon or starts its download, and wires a tap that opens the link, sends a click record and then
 * calls the optional OnItemclick. Icons sit in a static map shared by all instances, and each
 * ImageView's tag names the icon it wants, so a late download skips a recycled view.
 */
package com.callevex.cross;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callevex.util.Utils;
import com.ly.common.utils.LogUtils;
import com.xy.httpreq.AdReqUtils;
import com.xy.httpreq.AdType;
import com.xy.httpreq.HttpjsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The promoted games, repeated without end ("banner" or "spot" items): a tap opens the game's link. */
public class CrossDialogAdapter extends RecyclerView.Adapter<CrossDialogAdapter.Holder> {
    public interface OnItemclick {
        void Click();
    }

    /**
     * Download threads write this map and the UI thread reads it. An address enters only once its
     * image has decoded, so a failed icon is fetched again on its next bind.
     */
    private static final Map<String, Bitmap> icons = new ConcurrentHashMap<>();
    private final Activity activity;
    private final String type;
    /**
     * Read once in the constructor: if the config had not loaded yet, this is null and the adapter
     * stays empty.
     */
    private final JSONArray data;
    private OnItemclick onItemclick;

    public CrossDialogAdapter(Activity activity, String type) {
        this.activity = activity;
        this.type = type;
        this.data = HttpjsonUtils.getInstance().getDataPlay();
    }

    public void setOnItemclick(OnItemclick onItemclick) {
        this.onItemclick = onItemclick;
    }

    @Override
    public int getItemCount() {
        // A missing or empty array gives zero items, which also keeps the modulo in
        // onBindViewHolder from dividing by zero.
        return data == null || data.length() == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is found by name, so type "banner" inflates item_cross_banner.
        return new Holder(activity.getLayoutInflater().inflate(Utils.getLayoutId(activity, "item_cross_" + type), parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        // Example: with 3 games, position 7 shows game 7 % 3 = 1, the second entry.
        final JSONObject game = data.optJSONObject(position % data.length());
        holder.name.setText(game.optString("name"));
        final String icon = game.optString("icon");
        holder.icon.setTag(icon);
        // When the icon is not cached, get returns null and this clears the previous item's
        // picture.
        holder.icon.setImageBitmap(icons.get(icon));
        if (!icons.containsKey(icon)) {
            loadIcon(holder.icon, icon);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String link = game.optString("link");
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                AdReqUtils.getInstance().setRecord("banner".equals(type) ? AdType.banner : AdType.spot, AdType.onclick, AdType.unknown, game.optString("name"), link);
                if (onItemclick != null) {
                    onItemclick.Click();
                }
            }
        });
    }

    /** Downloads an icon off the main thread and shows it if the view still stands for it. */
    private void loadIcon(final ImageView view, final String address) {
        new Thread() {
            public void run() {
                try (InputStream in = new URL(address).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    icons.put(address, bitmap);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A view rebound in the meantime carries another tag and keeps its own
                            // image, while the bitmap still stays cached.
                            if (address.equals(view.getTag())) {
                                view.setImageBitmap(bitmap);
                            }
                        }
                    });
                } catch (Exception e) {
                    // Network errors and undecodable images end here, and the view stays blank.
                    LogUtils.log("icon not loaded: " + address + " " + e);
                }
            }
        }.start();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(Utils.getfindId(itemView.getContext(), "item_cross_icon"));
            name = itemView.findViewById(Utils.getfindId(itemView.getContext(), "item_cross_name"));
        }
    }
}
