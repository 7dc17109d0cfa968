/*
 * Shows a mixed list of session results in a RecyclerView, where each SessionResult's getType
 * value picks one of four row kinds: a round header, a session row, a chill-out row or an empty
 * row. getItemViewType passes that value to RecyclerView, and onCreateViewHolder inflates the
 * matching layout and wraps it in a holder that keeps the row's data binding. onBindViewHolder
 * then pushes the row's data into that binding. The list is held by reference, so changes to it
 * appear only after the caller notifies the adapter.
 */
package com.zennovel.tech020.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennovel.tech020.BR;
import com.zennovel.tech020.POJO.Session;
import com.zennovel.tech020.POJO.SessionResult;
import com.zennovel.tech020.R;
import com.zennovel.tech020.databinding.SessionChillOutBinding;
import com.zennovel.tech020.databinding.SessionChooseItemBinding;
import com.zennovel.tech020.databinding.SessionEmptyBinding;
import com.zennovel.tech020.databinding.SessionHeaderBinding;

import java.util.ArrayList;
import java.util.List;

public class SessionResultRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The same list object the caller passed in and that getSessionItems returns; indexes into it
     * are adapter positions.
     */
    ArrayList<SessionResult> sessionResultList;

    public SessionResultRecyclerAdapter(ArrayList<SessionResult> sessionResultList)
    {
        this.sessionResultList = sessionResultList;
    }

    /**
     * Row holder for a single session; its binding is created once from the inflated row, so
     * rebinding a recycled row only sets variables.
     */
    public static class SessionItemBindingHolder extends RecyclerView.ViewHolder {
        private SessionChooseItemBinding binding;
        /**
         * Starts as NONE, and nothing in this adapter changes it.
         */
        public Session.Status status = Session.Status.NONE;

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
    }

    public  static class SessionHeaderBindingHolder extends RecyclerView.ViewHolder {
        private SessionHeaderBinding binding;

        public SessionHeaderBindingHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }

    public  static class ChillOutItemBindingHolder extends RecyclerView.ViewHolder {
        private SessionChillOutBinding binding;

        public ChillOutItemBindingHolder(View rowView) {
            super(rowView);
            binding = DataBindingUtil.bind(rowView);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }


    public  static class EmptyItemBindingHolder extends RecyclerView.ViewHolder {
        private SessionEmptyBinding binding;

        public EmptyItemBindingHolder(View rowView) {
            super(rowView);
            binding = DataBindingUtil.bind(rowView);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type not listed in the cases below.
        RecyclerView.ViewHolder result = null;
        View v;
        // View types as returned by SessionResult.getType()
        switch (viewType)
        {
            case 446:
            {
                // attachToRoot is false because RecyclerView attaches the row itself; the parent
                // is still passed so that the layout's size parameters are applied.
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.session_result_header_item, parent, false);
                result = new SessionHeaderBindingHolder(v);
                break;
            }
            case 449:
            {
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.session_result_chill_out_item, parent, false);
                result = new ChillOutItemBindingHolder(v);
                break;
            }
            case 447:
            {
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.session_choose_item, parent, false);
                result = new SessionItemBindingHolder(v);
                break;
            }
            case 448:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.session_result_empty_item, parent, false);
                result = new EmptyItemBindingHolder(v);
                break;
        }

        return result;

    }

    @Override
    public int getItemViewType(int position) {
        // Returns the raw type value, which has to be one of the four case values in
        // onCreateViewHolder for a holder to be created.
        return sessionResultList.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Dispatches on the holder class rather than on the view type. Headers receive the
        // result's round as the header variable, session rows receive its session, and chill-out
        // and empty rows get no variables. executePendingBindings applies the values at once, so a
        // recycled row does not briefly show the previous item.
        if (holder instanceof SessionHeaderBindingHolder) {
            ((SessionHeaderBindingHolder) holder).getBinding().setVariable(BR.header, sessionResultList.get(position).getRound());
            ((SessionHeaderBindingHolder) holder).getBinding().executePendingBindings();
        }
        else if (holder instanceof SessionItemBindingHolder) {
            ((SessionItemBindingHolder) holder).getBinding().setVariable(BR.session, sessionResultList.get(position).getSession());
            ((SessionItemBindingHolder) holder).getBinding().executePendingBindings();
        }
        else if (holder instanceof ChillOutItemBindingHolder)
             ((ChillOutItemBindingHolder) holder).getBinding().executePendingBindings();
        else if (holder instanceof EmptyItemBindingHolder) {
             ((EmptyItemBindingHolder) holder).getBinding().executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        return sessionResultList.size();
    }

    /**
     * Returns the live list rather than a copy, so edits made through it change what the adapter
     * shows after the next notify call.
     */
    public List<SessionResult> getSessionItems(){
        return this.sessionResultList;
    }

}
