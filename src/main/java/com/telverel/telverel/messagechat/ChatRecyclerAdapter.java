/*
 * Shows a list of strings as a chat, one row per string, and each row shows either the other
 * side's bubble or the user's own depending on whether its position is even or odd. The adapter
 * keeps the caller's list itself, so when the owner appends to it and calls notifyDataSetChanged,
 * the new rows appear. Each row's views are looked up once in ViewHolder and reused on every later
 * bind.
 */
package com.telverel.telverel.messagechat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telverel.telverel.R;

import java.util.ArrayList;
import java.util.List;

public class ChatRecyclerAdapter extends RecyclerView.Adapter<ChatRecyclerAdapter.ViewHolder> {


    LayoutInflater mInflater;
    /**
     * The caller's list, not a copy; its size is the row count.
     */
    List<String> mSendMsg;
    Context mcontext;

    public ChatRecyclerAdapter(Context context, ArrayList<String> sendMsg)
    {
        this.mcontext = context;
        this.mSendMsg = sendMsg;
        this.mInflater = LayoutInflater.from(context);
    }

    public int getItemCount()
    {
        return this.mSendMsg.size();
    }

    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        return new ViewHolder(this.mInflater.inflate(R.layout.lay_recycler_chat, viewGroup, false));
    }

    public void onBindViewHolder(ViewHolder holder, int position)
    {
        String chatStr = mSendMsg.get(position);
        // Even positions are the other side's messages, odd positions are the user's own
        if (position % 2 == 0) {
            // Both containers are set on every bind because holders are recycled: a row reused
            // from position 1 at position 2 would otherwise keep its own-message bubble visible.
            holder.layOtherChat.setVisibility(View.VISIBLE);
            holder.text_msg.setText(chatStr);
            holder.cardMyMsg.setVisibility(View.GONE);
        } else {
            holder.cardMyMsg.setVisibility(View.VISIBLE);
            holder.textMyMsg.setText(chatStr);
            holder.layOtherChat.setVisibility(View.GONE);
        }
    }

    public class ViewHolder
            extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView text_msg;
        TextView textMyMsg;
        LinearLayout cardMyMsg;
        LinearLayout layOtherChat;
        ViewHolder(View itemView) {
            super(itemView);

            text_msg = itemView.findViewById(R.id.text_msg);
            textMyMsg = itemView.findViewById(R.id.textMyMsg);
            cardMyMsg = itemView.findViewById(R.id.cardMyMsg);
            layOtherChat = itemView.findViewById(R.id.layOtherChat);

        }
        public void onClick(View view) {
        }
    }
}
