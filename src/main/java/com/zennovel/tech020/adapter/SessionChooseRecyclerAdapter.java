package com.zennovel.tech020.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennovel.tech020.BR;
import com.zennovel.tech020.OnItemClickListener;
import com.zennovel.tech020.POJO.Session;
import com.zennovel.tech020.R;
import com.zennovel.tech020.databinding.SessionChooseItemBinding;

import java.util.List;

/**
 * The sessions of one round as cards. Each holder carries its session's status and full flag,
 * which ChooseSessionItemAnimator reads to animate the card.
 */
public class SessionChooseRecyclerAdapter extends RecyclerView.Adapter<SessionChooseRecyclerAdapter.SessionItemBindingHolder> {

    List<Session> sessions;
    OnItemClickListener onItemClickListener;

    /**
     * Keeps a reference to the caller's list, not a copy. Changing that list needs the matching
     * notify call on this adapter.
     */
    public SessionChooseRecyclerAdapter(List<Session> sessions, OnItemClickListener onItemClickListener) {
        this.sessions = sessions;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Holder for a session card. status and full are copied from the session on every bind, also
     * on a "STATUS" payload bind, before the item animator runs.
     */
    public static class SessionItemBindingHolder extends RecyclerView.ViewHolder {
        private SessionChooseItemBinding binding;
        public Session.Status status = Session.Status.NONE;
        public Boolean full = false;

        public SessionItemBindingHolder(View rowView) {
            super(rowView);
            binding = DataBindingUtil.bind(rowView);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        public Session.Status getStatus() {
            return status;
        }

        public Boolean getFull() {
            return full;
        }
    }

    @Override
    public SessionItemBindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SessionItemBindingHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.session_choose_item, parent, false));
    }

    /**
     * A full bind: the holder's state, the click listener on the whole card and the session under
     * its variable id. executePendingBindings applies the values at once, so a recycled card does
     * not briefly show the previous session.
     */
    @Override
    public void onBindViewHolder(final SessionItemBindingHolder holder, int position) {
        Session session = sessions.get(position);
        holder.status = session.getStatus();
        holder.full = session.getFull();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(holder.itemView, holder.getAdapterPosition());
            }
        });
        holder.getBinding().setVariable(BR.session, session);
        holder.getBinding().executePendingBindings();
    }

    /**
     * A "STATUS" payload only copies the new state into the holder; the item animator then changes
     * the card's look. Any other bind is a full one.
     */
    @Override
    public void onBindViewHolder(SessionItemBindingHolder holder, int position, List<Object> payloads) {
        if (payloads.contains("STATUS")) {
            holder.status = sessions.get(position).getStatus();
            holder.full = sessions.get(position).getFull();
        } else {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return sessions.size();
    }

    /**
     * Returns the adapter's own list, so edits through it change what is displayed.
     */
    public List<Session> getSessionItems() {
        return this.sessions;
    }
}
