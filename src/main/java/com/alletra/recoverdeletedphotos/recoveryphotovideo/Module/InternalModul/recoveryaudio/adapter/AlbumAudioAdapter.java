/*
 * A RecyclerView adapter over a list of audio albums, with each card inflated from card_albumms.
 * Binding fills in the file count and icon for the album at that position. Each holder keeps the
 * listener given to the adapter and forwards a tap as a position, which the activity turns into
 * the album to open. The list is held by reference, so a change to it shows only after a notify
 * call.
 */
package com.alletra.recoverdeletedphotos.recoveryphotovideo.Module.InternalModul.recoveryaudio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alletra.recoverdeletedphotos.recoveryphotovideo.Module.InternalModul.recoveryaudio.Model.AlbumAudio;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.R;

import java.util.ArrayList;

/**
 * Lists audio albums as cards with their file count. A tap reports the adapter position to the
 * listener.
 */
public class AlbumAudioAdapter extends RecyclerView.Adapter<AlbumAudioAdapter.MyViewHolder> {

    Context context;
    /**
     * This is the caller's own list, assigned and not copied; here it is the static scan result.
     */
    ArrayList<AlbumAudio> al_menu;
    OnClickItemListener mOnClickItemListener;

    public AlbumAudioAdapter(Context context, ArrayList<AlbumAudio> al_menu, OnClickItemListener onClickItemListener) {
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

    /**
     * The count text is built from the size of the album's list, so an album of 3 files shows "3
     * Audios".
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // An audio file has no picture, so every card shows the music icon.
        holder.tv_foldersize.setText(al_menu.get(position).getListPhoto().size() + " Audios");
        holder.ivImage.setImageResource(R.drawable.ic_music_icon);
    }

    @Override
    public int getItemCount() {
        // The size is read from the live list on every call, so an empty scan result gives an
        // empty grid.
        return al_menu.size();
    }

    public interface OnClickItemListener {
        void onClickItem(int pos);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_foldersize;
        ImageView ivImage;
        OnClickItemListener onClickItemListener;

        public MyViewHolder(@NonNull View itemView, OnClickItemListener onClickItemListener) {
            super(itemView);
            tv_foldersize = itemView.findViewById(R.id.tv_folder2);
            ivImage = itemView.findViewById(R.id.iv_image);
            this.onClickItemListener = onClickItemListener;
            // The whole card takes the tap, not only the icon or the text.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row the holder shows at tap time, so a reused holder
            // reports its current album, not the one it was first bound to.
            onClickItemListener.onClickItem(getAdapterPosition());
        }
    }
}
