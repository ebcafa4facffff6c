/*
 * Shows each file's title in its checkbox, with either a Glide thumbnail or the music icon. The
 * checkbox writes its state back into the PhotoModel, which is where PhotosActivity reads the
 * selection, so the adapter keeps no selection state of its own.
 */
package com.alletra.recoverdeletedphotos.recoveryphotovideo.Module.InternalModul.recoveryphoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.Module.InternalModul.recoveryaudio.Model.AudioModel;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.Module.InternalModul.recoveryphoto.model.PhotoModel;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.R;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.Utilts.UtilsTolbucket;

import java.util.ArrayList;

/**
 * The files of one album, each with a thumbnail and a tick that selects it for restore.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.MyViewHolder> {

    Context context;
    ArrayList<PhotoModel> listPhoto;

    public PhotoAdapter(Context context, ArrayList<PhotoModel> listPhoto) {
        this.context = context;
        this.listPhoto = listPhoto;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        PhotoModel photoModel = listPhoto.get(position);
        holder.cbSelect.setText(UtilsTolbucket.getFileTitle(photoModel.getPathPhoto()));
        // This is set on every bind because holders are reused; without it, a reused checkbox
        // would keep the tick of the row it showed before.
        holder.cbSelect.setChecked(photoModel.getIsCheck());
        // Audio has no image to decode, so Glide is skipped and the fixed icon is used.
        if (photoModel instanceof AudioModel) {
            holder.ivImage.setImageResource(R.drawable.ic_music_icon);
        } else {
            Glide.with(context)
                    .load("file://" + photoModel.getPathPhoto())
                    .centerCrop()
                    .error(R.drawable.ic_error)
                    .into(holder.ivImage);
        }
    }

    @Override
    public int getItemCount() {
        return listPhoto.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView ivImage;
        CheckBox cbSelect;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            cbSelect = itemView.findViewById(R.id.cbSelect);
            // A click listener is used rather than a checked-change listener, so the setChecked
            // call in onBindViewHolder never writes back into a model. The position is read at
            // click time, so it follows the row the holder shows now.
            cbSelect.setOnClickListener(v -> listPhoto.get(getAdapterPosition()).setIsCheck(cbSelect.isChecked()));
        }
    }
}
