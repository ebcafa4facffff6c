/*
 * Shows each album of videos as a RecyclerView card with its video count and a thumbnail taken
 * from the album's first video. The click listener given to the constructor is handed to every
 * view holder. On a click, the holder reports its adapter position back to that listener.
 */
package com.alletra.recoverdeletedphotos.recoveryphotovideo.Module.InternalModul.recoverVideo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.Module.InternalModul.recoverVideo.model.AlbumsVideo;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.Module.InternalModul.recoverVideo.model.VideoModel;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.R;

import java.util.ArrayList;

public class AlbumVideoAdapter extends RecyclerView.Adapter<AlbumVideoAdapter.MyViewHolder> {
    Context context;
    ArrayList<AlbumsVideo> al_menu;

    OnClickItemListener mOnClickItemListener;

    public interface OnClickItemListener {
        public void onClickItem(int position);
    }

    public AlbumVideoAdapter(Context context, ArrayList<AlbumsVideo> al_menu, OnClickItemListener mOnClickItemListener) {
        this.context = context;
        this.al_menu = al_menu;
        this.mOnClickItemListener = mOnClickItemListener;
    }

    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int i) {
        return new MyViewHolder(LayoutInflater
                .from(parent.getContext()).inflate(R.layout.card_albumms, parent, false), mOnClickItemListener
        );
    }

    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        // The label is the album's list size plus a fixed suffix, so an album of 3 videos shows "3
        // Videos".
        myViewHolder.tv_foldersize.setText(al_menu.get(i).getListPhoto().size() + " Videos");
        ArrayList<VideoModel> listVideo = al_menu.get(i).getListPhoto();
        // An empty album makes get(0) throw IndexOutOfBoundsException, which lands in the catch
        // below. No load is started, so the image view keeps whatever it showed before.
        try {
            Glide.with(context)
                    .load("file://" + listVideo.get(0).getPathPhoto())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .centerCrop()
                    .error(R.drawable.ic_error)
                    .placeholder(R.mipmap.ic_launcher)
                    .into(myViewHolder.ivImage);
        } catch (Exception e) {
            Toast.makeText(context, "Exception: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public int getItemCount() {
        return al_menu.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_foldersize;

        ImageView ivImage;
        OnClickItemListener onClickItemListener;

        public MyViewHolder(View view, OnClickItemListener onClickItemListener) {
            super(view);
            tv_foldersize = view.findViewById(R.id.tv_folder2);

            ivImage = view.findViewById(R.id.iv_image);
            this.onClickItemListener = onClickItemListener;
            // The whole card is the click target, and the holder handles the click itself.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is no
            // longer bound, so the listener can receive -1.
            onClickItemListener.onClickItem(getAdapterPosition());
        }
    }
}
