/*
 * Lists timetable events in a RecyclerView, using the ordinal of each Event's Type as the view
 * type so that sessions and other events get different layouts. onCreateViewHolder inflates
 * session_item or event_item to match, and onBindViewHolder binds the event and its position to
 * the row. Taps on a session row's card go to the OnItemClickListener given to the constructor.
 */
package com.zennovel.tech020.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennovel.tech020.BR;
import com.zennovel.tech020.OnItemClickListener;
import com.zennovel.tech020.POJO.Event;
import com.zennovel.tech020.R;
import com.zennovel.tech020.databinding.EventItemBinding;
import com.zennovel.tech020.databinding.SessionItemBinding;

import java.util.List;

public class TimeTableRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference; the adapter never copies or changes it.
     */
    List<Event> events;
    OnItemClickListener onItemClickListener;

    public TimeTableRecyclerAdapter(List<Event> events, OnItemClickListener onItemClickListener)
    {
        this.events = events;
        this.onItemClickListener = onItemClickListener;
    }

    public static class SessionItemBindingHolder extends RecyclerView.ViewHolder {
        private SessionItemBinding binding;
        public SessionItemBindingHolder(View rowView) {
            super(rowView);
            binding = DataBindingUtil.bind(rowView);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }

    public  static class EventItemBindingHolder extends RecyclerView.ViewHolder {
        private EventItemBinding binding;
        public EventItemBindingHolder(View rowView) {
            super(rowView);
            binding = DataBindingUtil.bind(rowView);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder result = null;
        // Compares against enum ordinals, which is what getItemViewType returns, so both sides
        // stay in step even if the Type constants are reordered. Any other type leaves result
        // null.
        if(viewType == Event.Type.SESSION.ordinal()) {

            result = new SessionItemBindingHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.session_item, parent, false));
        }
        else if(viewType == Event.Type.EVENT.ordinal()) {

            result = new EventItemBindingHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.event_item, parent, false));
        }

        return result;
    }

    @Override
    public int getItemViewType(int position) {
        return events.get(position).getType().ordinal();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Both row kinds get the same event and index variables; only session rows are made
        // clickable.
        if (holder instanceof SessionItemBindingHolder) {
            // A new listener is set on every bind and replaces the one left from the row's
            // previous item; it reports the card view and the position captured at this bind.
            holder.itemView.findViewById(R.id.cardView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(holder.itemView.findViewById(R.id.cardView), position);
                }
            });
            ((SessionItemBindingHolder) holder).getBinding().setVariable(BR.event, events.get(position));
            ((SessionItemBindingHolder) holder).getBinding().setVariable(BR.index, position);
            ((SessionItemBindingHolder) holder).getBinding().executePendingBindings();
        }
        else if (holder instanceof EventItemBindingHolder) {
            ((EventItemBindingHolder) holder).getBinding().setVariable(BR.event, events.get(position));
            ((EventItemBindingHolder) holder).getBinding().setVariable(BR.index, position);
            ((EventItemBindingHolder) holder).getBinding().executePendingBindings();
        }

    }

    @Override
    public int getItemCount() {
        // One row per event, with no extra header or footer rows.
        return events.size();
    }
}
