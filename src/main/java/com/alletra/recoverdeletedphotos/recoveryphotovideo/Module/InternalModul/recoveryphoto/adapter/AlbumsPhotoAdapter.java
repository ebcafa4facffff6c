/*
 * Shows one card per album: a picture count, the album's first photo as a center-cropped cover and
 * a fixed photo icon. The adapter keeps the caller's list and listener, passes the listener to
 * each holder it creates, and each holder reports a tapped card's position to it.
 */
package com.alletra.recoverdeletedphotos.recoveryphotovideo.Module.InternalModul.recoveryphoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.Module.InternalModul.recoveryphoto.model.AlbumPhoto;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.Module.InternalModul.recoveryphoto.model.PhotoModel;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.R;

import java.util.ArrayList;

public class AlbumsPhotoAdapter extends RecyclerView.Adapter<AlbumsPhotoAdapter.MyViewHolder> {

    Context context;
    ArrayList<AlbumPhoto> al_menu;
    OnClickItemListener mOnClickItemListener;

    public AlbumsPhotoAdapter(Context context, ArrayList<AlbumPhoto> al_menu, OnClickItemListener onClickItemListener) {
        this.context = context;
        this.al_menu = al_menu;
        this.mOnClickItemListener = onClickItemListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_albumms, parent, false);
        return new MyViewHolder(view, mOnClickItemListener);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The count is the size of the album's photo list, so an empty album reads "0 Pictures".
        holder.tv_foldersize.setText(al_menu.get(position).getListPhoto().size() + " Pictures");

        ArrayList<PhotoModel> listPhoto = al_menu.get(position).getListPhoto();

        try {

            Glide.with(context)
                    .load("file://" + listPhoto.get(0).getPathPhoto())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .centerCrop()
                    .error(R.drawable.ic_error)
                    .placeholder(R.mipmap.ic_launcher)
                    .into(holder.ivImage);

            Glide.with(context)
                    .load(R.drawable.photo_icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .into(holder.ivIcon);

        } catch (Exception e) {
            // The Toast shows the exception's message and nothing else is done, so a failed bind
            // leaves the views showing whatever they held before.
            Toast.makeText(context, "Exception: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        return al_menu.size();
    }

    public interface OnClickItemListener {
        void onClickItem(int pos);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_foldersize;
        ImageView ivImage;
        private final ImageView ivIcon;
        OnClickItemListener onClickItemListener;

        public MyViewHolder(@NonNull View itemView, OnClickItemListener onClickItemListener) {
            super(itemView);

            tv_foldersize = itemView.findViewById(R.id.tv_folder2);
            ivImage = itemView.findViewById(R.id.iv_image);
            ivIcon = itemView.findViewById(R.id.iv_icon);

            this.onClickItemListener = onClickItemListener;
            // The whole card is the touch target, with the holder itself as the click handler.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reports the adapter position at tap time, which RecyclerView gives as -1
            // (NO_POSITION) once the item has left the adapter.
            onClickItemListener.onClickItem(getAdapterPosition());
        }
    }
}
