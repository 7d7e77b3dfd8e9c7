/*
 * Binds a list of StatusItem to a RecyclerView grid: each row is the inflated status_item layout,
 * and Glide loads the item's uri into it. A tap builds an Intent for Video or Picture and starts
 * it from the adapter's context. The list is kept by reference, not copied, so changes to it
 * appear only after the caller notifies the adapter.
 */
package status.saver.list;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.braribex.wabusinessstatussaver.Picture;
import com.braribex.wabusinessstatussaver.R;
import com.braribex.wabusinessstatussaver.Video;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Shows each status as an image tile. A tap opens Video for an .mp4 file, else Picture, with the
 * extras those screens read. desi_path is the public folder the copy is saved into and ends with "/".
 */
public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.Holder> {
    public Context context;
    public ArrayList<StatusItem> statusItems;

    public StatusAdapter(Context context, ArrayList<StatusItem> statusItems) {
        this.context = context;
        this.statusItems = statusItems;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.status_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // item is final so the click listener below can capture it; each bind sets a fresh
        // listener, which replaces the one left from the view's previous position.
        final StatusItem item = statusItems.get(position);
        Glide.with(context).load(item.uri).into(holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                String suffix;
                String folder;
                // endsWith is case-sensitive, so only a lower-case .mp4 name counts as video;
                // clip.MP4 or a .3gp file opens Picture.
                if (item.name.endsWith(".mp4")) {
                    intent = new Intent(context, Video.class);
                    suffix = "_video";
                    folder = Environment.DIRECTORY_MOVIES;
                } else {
                    intent = new Intent(context, Picture.class);
                    suffix = "";
                    folder = Environment.DIRECTORY_PICTURES;
                }
                // Every key gets the suffix, so Video is sent desi_path_video, file_video and so
                // on, while Picture gets the bare names.
                intent.putExtra("desi_path" + suffix, Environment.getExternalStoragePublicDirectory(folder).getAbsolutePath() + "/");
                intent.putExtra("file" + suffix, item.path);
                intent.putExtra("filename" + suffix, item.name);
                intent.putExtra("uri" + suffix, item.uri.toString());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return statusItems.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public ImageView image;

        public Holder(View itemView) {
            super(itemView);
            // Because of this cast, the root of status_item must be an ImageView, or creating a
            // holder throws ClassCastException.
            image = (ImageView) itemView;
        }
    }
}
