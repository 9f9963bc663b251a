/*
 * Binds a list of MyListData rows into list_item views, each showing a description and an image
 * resource. The message and call icons of each row switch the host activity's bottom navigation to
 * the SMS or call tab through getBottomNavigation, so the context passed in must be a BottNav or
 * the cast in those listeners fails.
 */
package ixrenex.freesmstextingworldwide.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class MyListAdapter extends RecyclerView.Adapter<MyListAdapter.ViewHolder> {
    Context context;
    public ArrayList<MyListData> listdata;

    public MyListAdapter(ArrayList<MyListData> listdata,Context context) {
        this.listdata = listdata;
        this.context = context;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem= layoutInflater.inflate(R.layout.list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(listItem);
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
         // Row data is read by position on each bind, and listeners are set again every time
         // because holders are reused for other rows.
         holder.nabtextView.setText(listdata.get(position).getDescription());
        holder.nabimageView.setImageResource(listdata.get(position).getImgId());

        holder.nablinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        holder.nabmess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BottNav)context).getBottomNavigation().setSelectedItemId(R.id.nabsms);
            }
        });
        holder.nabcalle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BottNav)context).getBottomNavigation().setSelectedItemId(R.id.nabcall);
            }
        });

    }


    @Override
    public int getItemCount() {
        // listdata is public, so code that changes it must notify the adapter for the count and
        // rows to stay in step.
        return listdata.size();
    }


    /**
     * Looks up the row views once when the holder is created, so binding does not search the view
     * tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView nabimageView;
        public TextView nabtextView;
        public ImageView nabmess;
        public ImageView nabcalle;
        public LinearLayout nablinearLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            this.nabimageView = itemView.findViewById(R.id.imageView);
            this.nabmess = itemView.findViewById(R.id.message);
            this.nabcalle = itemView.findViewById(R.id.calle);
            this.nabtextView = itemView.findViewById(R.id.textView);
            this.nablinearLayout = itemView.findViewById(R.id.relativeLayout);
        }
    }
}
