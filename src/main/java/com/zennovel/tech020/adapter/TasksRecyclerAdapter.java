package com.zennovel.tech020.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennovel.tech020.BR;
import com.zennovel.tech020.OnItemClickListener;
import com.zennovel.tech020.POJO.Task;
import com.zennovel.tech020.R;
import com.zennovel.tech020.databinding.TaskItemBinding;

import java.util.List;

/**
 * The user's tasks as cards. Each holder carries whether its task still waits for a response,
 * which TaskItemAnimator reads to show the card as open or finished.
 */
public class TasksRecyclerAdapter extends RecyclerView.Adapter<TasksRecyclerAdapter.TaskItemBindingHolder> {

    List<Task> tasks;
    OnItemClickListener onItemClickListener;

    /**
     * Keeps a reference to the caller's list, not a copy. Changing that list needs the matching
     * notify call on this adapter.
     */
    public TasksRecyclerAdapter(List<Task> tasks, OnItemClickListener onItemClickListener) {
        this.tasks = tasks;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Holder for a task card. waiting_for_response is copied from the task on every bind, also on
     * a "STATUS" payload bind, before the item animator runs.
     */
    public static class TaskItemBindingHolder extends RecyclerView.ViewHolder {
        private TaskItemBinding binding;
        public Boolean waiting_for_response = true;

        public TaskItemBindingHolder(View rowView) {
            super(rowView);
            binding = DataBindingUtil.bind(rowView);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        public Boolean getWaiting_for_response() {
            return waiting_for_response;
        }
    }

    @Override
    public TaskItemBindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TaskItemBindingHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.task_item, parent, false));
    }

    /**
     * A full bind: the holder's state, the DONE label, the click listener on the whole card
     * (FragmentTasks clicks itemView for a message_id) and the task under its variable id.
     */
    @Override
    public void onBindViewHolder(final TaskItemBindingHolder holder, int position) {
        Task task = tasks.get(position);
        holder.waiting_for_response = task.getWaiting_for_response();
        // FragmentTasks loads with notifyDataSetChanged, after which RecyclerView runs no item
        // animations, so the bind itself shows the DONE label of a finished task.
        holder.itemView.findViewById(R.id.textViewFull).setAlpha(task.getWaiting_for_response() ? 0f : 1f);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(holder.itemView, holder.getAdapterPosition());
            }
        });
        holder.getBinding().setVariable(BR.task, task);
        holder.getBinding().executePendingBindings();
    }

    /**
     * A "STATUS" payload only copies the new state into the holder; the item animator then changes
     * the card's look. Any other bind is a full one.
     */
    @Override
    public void onBindViewHolder(TaskItemBindingHolder holder, int position, List<Object> payloads) {
        if (payloads.contains("STATUS")) {
            holder.waiting_for_response = tasks.get(position).getWaiting_for_response();
        } else {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }
}
