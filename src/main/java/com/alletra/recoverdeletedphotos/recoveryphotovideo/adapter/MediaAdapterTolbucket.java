/*
 * Shows a list of files as a grid or list of Glide thumbnails, with a play icon on any file that
 * is not an image. Tapping a row opens the image preview for images and the video preview
 * otherwise, passing the file path under the "path" extra. Binding and clicks both read the shared
 * list by adapter position.
 */
package com.alletra.recoverdeletedphotos.recoveryphotovideo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.AllCommonStuffTolbucket;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.ImagePreviewActivityTolbucket;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.R;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.VideoPreviewActivityTolbucket;

import java.io.File;
import java.util.List;

public class MediaAdapterTolbucket extends RecyclerView.Adapter {

    /**
     * The caller's list, held by reference, so the caller's later changes show here once it
     * notifies the adapter.
     */
    List<File> list;
    Context context;
    LayoutInflater inflater;

    public MediaAdapterTolbucket(Context context, List list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.tolbucketmedia_video_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        File file = list.get(position);
        MyHolder myHolder = (MyHolder) holder;
        Glide.with(context).load(file.getPath()).into(myHolder.image);

        // Holders are recycled, so both branches must set visibility; otherwise a reused row keeps
        // the icon of its previous file.
        if (AllCommonStuffTolbucket.isImageFile(file.getPath())) {
            myHolder.play.setVisibility(View.GONE);
        } else {
            myHolder.play.setVisibility(View.VISIBLE);
        }

        Glide.with(context).load(file.getPath()).into(myHolder.image);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView image;
        ImageView play;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            play = itemView.findViewById(R.id.play_item);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // The position is read at click time, not at bind time, and uses the same image test
            // as binding, so the icon shown and the screen opened agree.
            File file =list.get(getAdapterPosition());
            if (AllCommonStuffTolbucket.isImageFile(file.getPath())){
                Intent intent=new Intent(context,ImagePreviewActivityTolbucket.class);
                intent.putExtra("path",file.getPath());
                context.startActivity(intent);
            }else{
                Intent intent=new Intent(context, VideoPreviewActivityTolbucket.class);
                intent.putExtra("path",file.getPath());
                context.startActivity(intent);
            }
        }
    }
}
