/*
 * Shows audio files as rows giving the name, the last-modified time and the duration, which is
 * read from the file on each bind. Tapping a row opens the video preview screen with the file path
 * under the "path" extra. The list is the caller's, read by position both when binding and when a
 * row is clicked.
 */
package com.alletra.recoverdeletedphotos.recoveryphotovideo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alletra.recoverdeletedphotos.recoveryphotovideo.AllCommonStuffTolbucket;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.R;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.VideoPreviewActivityTolbucket;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class VoiceAdapterTolbucket extends RecyclerView.Adapter {
    /**
     * Held by reference from the constructor; rows reflect it only after the caller notifies the
     * adapter.
     */
    List<File> list;
    Context context;
    LayoutInflater inflater;

    public VoiceAdapterTolbucket(Context context, List list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.rowvoice_item, parent, false);
        return new MyHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        File file = list.get(position);
        MyHolder myHolder = (MyHolder) holder;
        // Day/month/year with a 12-hour clock and an AM/PM marker, in the default locale and time
        // zone; a new formatter is made on each bind.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
        String formattedDate = simpleDateFormat.format(new Date(file.lastModified()));
        myHolder.date.setText(formattedDate);
        // A failure reading the duration is logged and leaves the length empty, not the text that
        // this recycled holder last showed.
        try {
            String duration=AllCommonStuffTolbucket.getDuration(file);
            myHolder.length.setText(duration);

        } catch (Exception e) {
            myHolder.length.setText("");
            e.printStackTrace();
        }
        myHolder.name.setText(file.getName());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView play;
        TextView date;
        TextView name;
        TextView length;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            play = itemView.findViewById(R.id.voice_image);
            date = itemView.findViewById(R.id.date);
            name = itemView.findViewById(R.id.name);
            length = itemView.findViewById(R.id.length);
            // The listener is set once per holder and looks up the file by its current adapter
            // position, so it stays correct after the holder is rebound to another row.
            itemView.setOnClickListener(v->{
                Intent intent=new Intent(context, VideoPreviewActivityTolbucket.class);
                intent.putExtra("path",list.get(getAdapterPosition()).getPath());
                context.startActivity(intent);
            });
        }

    }
}
