/*
 * Animates task cards in a RecyclerView between a normal and a selected look, using the same
 * animation for added items and for changes marked with a String payload.
 * recordPreLayoutInformation tags such changes with a TaskItemHolderInfo; animateChange spots that
 * tag and calls animateSelect, and any other change falls back to DefaultItemAnimator. Running
 * change animations are kept per holder in selectAnimationMap so that a newer change, endAnimation
 * or endAnimations can cancel them. Each set reports its finish to RecyclerView from its own end
 * listener.
 */
package com.zennovel.tech020;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import com.zennovel.tech020.adapter.TasksRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskItemAnimator extends DefaultItemAnimator {

    /**
     * Holds only change animations; add animations are never stored, so the cancel paths do not
     * reach them.
     */
    Map<RecyclerView.ViewHolder, AnimatorSet> selectAnimationMap = new HashMap<>();

    @Override
    public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
        // Returning true makes RecyclerView pass the same holder as old and new, so animateSelect
        // animates the bound view in place instead of cross-fading two views.
        return true;
    }

    @NonNull
    @Override
    public ItemHolderInfo recordPreLayoutInformation(@NonNull RecyclerView.State state, @NonNull RecyclerView.ViewHolder viewHolder, int changeFlags, @NonNull List<Object> payloads) {
        // Matches only when the flags equal FLAG_CHANGED exactly. The first String payload wins,
        // and payloads of other types are skipped.
        if (changeFlags == FLAG_CHANGED) {
            for (Object payload : payloads) {
                if (payload instanceof String) {
                    return new TaskItemHolderInfo((String) payload);
                }
            }
        }

        return super.recordPreLayoutInformation(state, viewHolder, changeFlags, payloads);
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        // Every added holder is cast to TaskItemBindingHolder. Returning false means no
        // runPendingAnimations call is requested; the set starts at once and dispatchAddFinished
        // is sent from its end listener.
        animateSelect((TasksRecyclerAdapter.TaskItemBindingHolder) holder, true);
        return false;
    }

    @Override
    public boolean animateChange(@NonNull final RecyclerView.ViewHolder oldHolder, @NonNull final RecyclerView.ViewHolder newHolder, @NonNull ItemHolderInfo preInfo, @NonNull ItemHolderInfo postInfo) {

        // Cancelling fires the old set's end listener, which removes it from the map and reports
        // that change finished before the new set is stored.
        cancelCurrentAnimationIfExists(newHolder);

        // Only changes recorded with a String payload get the select animation; others get the
        // default change animation.
        if (preInfo instanceof TaskItemAnimator.TaskItemHolderInfo) {

            TasksRecyclerAdapter.TaskItemBindingHolder holder = (TasksRecyclerAdapter.TaskItemBindingHolder) newHolder;
            animateSelect(holder, false);
            return false;

        }

        return super.animateChange(oldHolder, newHolder, preInfo, postInfo);

    }

    /**
     * Every animator starts from the view's current value, so a cancelled animation is picked up
     * mid-way. When getWaiting_for_response is false, the card shrinks to 95%, rises by 2 on
     * translationZ, shows textViewFull, dims both texts to text_disabled, halves the image alpha
     * and turns selected_card. When true, each of these returns to full size, 0, hidden, the light
     * theme text colors, full alpha and white. textViewIN fades to 0 in both cases.
     */
    private void animateSelect(final TasksRecyclerAdapter.TaskItemBindingHolder holder, final boolean isAdd) {

        ObjectAnimator scaleDownX, scaleDownY, alphaImage, alphaFull, colorBackground, colorTextTitle, colorTextDescription, alphaIn;
        AnimatorSet animatorSet = new AnimatorSet();
        List<Animator> animatorList = new ArrayList<>();

        // These are the defaults: the first branch replaces alphaFull, while alphaIn is used as is
        // in both branches.
        alphaFull = ObjectAnimator.ofFloat(holder.itemView.findViewById(R.id.textViewFull), "alpha", 0f);
        alphaIn = ObjectAnimator.ofFloat(holder.itemView.findViewById(R.id.textViewIN), "alpha", 0f);


        if (!holder.getWaiting_for_response()) {

            scaleDownX = ObjectAnimator.ofFloat(holder.itemView, "scaleX", 0.95f);
            scaleDownY = ObjectAnimator.ofFloat(holder.itemView, "scaleY", 0.95f);


            // translationZ exists only from Lollipop, so older devices skip the elevation
            // animator.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ObjectAnimator elevation = ObjectAnimator.ofFloat(holder.itemView.findViewById(R.id.cardView), "translationZ", 2f);
                animatorList.add(elevation);
            }

            alphaFull = ObjectAnimator.ofFloat(holder.itemView.findViewById(R.id.textViewFull), "alpha", 1f);

            colorTextTitle = ObjectAnimator.ofObject(
                    (TextView) holder.itemView.findViewById(R.id.textViewTitle),
                    "textColor",
                    new ArgbEvaluator(),
                    ((TextView) holder.itemView.findViewById(R.id.textViewTitle)).getCurrentTextColor(),
                    ContextCompat.getColor(holder.itemView.getContext(), R.color.text_disabled));

            colorTextDescription = ObjectAnimator.ofObject(
                    (TextView) holder.itemView.findViewById(R.id.textViewDescription),
                    "textColor",
                    new ArgbEvaluator(),
                    ((TextView) holder.itemView.findViewById(R.id.textViewDescription)).getCurrentTextColor(),
                    ContextCompat.getColor(holder.itemView.getContext(), R.color.text_disabled));

            alphaImage = ObjectAnimator.ofFloat(holder.itemView.findViewById(R.id.roundImageView), "alpha", 0.5f);

            // The start colour is the card's current background, taken from its default state.
            colorBackground = ObjectAnimator.ofObject(
                    holder.itemView,
                    "cardBackgroundColor",
                    new ArgbEvaluator(),
                    ((CardView) holder.itemView).getCardBackgroundColor().getDefaultColor(),
                    ContextCompat.getColor(holder.itemView.getContext(), R.color.selected_card));

        } else {

            scaleDownX = ObjectAnimator.ofFloat(holder.itemView, "scaleX", 1f);
            scaleDownY = ObjectAnimator.ofFloat(holder.itemView, "scaleY", 1f);

            colorBackground = ObjectAnimator.ofObject(
                    holder.itemView,
                    "cardBackgroundColor",
                    new ArgbEvaluator(),
                    ((CardView) holder.itemView).getCardBackgroundColor().getDefaultColor(),
                    Color.WHITE);

            alphaImage = ObjectAnimator.ofFloat(holder.itemView.findViewById(R.id.roundImageView), "alpha", 1f);

            colorTextTitle = ObjectAnimator.ofObject(
                    (TextView) holder.itemView.findViewById(R.id.textViewTitle),
                    "textColor",
                    new ArgbEvaluator(),
                    ((TextView) holder.itemView.findViewById(R.id.textViewTitle)).getCurrentTextColor(),
                    ContextCompat.getColor(holder.itemView.getContext(), android.R.color.primary_text_light));

            colorTextDescription = ObjectAnimator.ofObject(
                    (TextView) holder.itemView.findViewById(R.id.textViewDescription),
                    "textColor",
                    new ArgbEvaluator(),
                    ((TextView) holder.itemView.findViewById(R.id.textViewDescription)).getCurrentTextColor(),
                    ContextCompat.getColor(holder.itemView.getContext(), android.R.color.secondary_text_light));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ObjectAnimator elevation = ObjectAnimator.ofFloat(holder.itemView.findViewById(R.id.cardView), "translationZ", 0f);
                animatorList.add(elevation);
            }

        }

        animatorList.add(colorBackground);
        // The overshoot lets the scale pass the target briefly, for example dipping a little under
        // 0.95, before settling.
        scaleDownX.setInterpolator(new OvershootInterpolator());
        scaleDownY.setInterpolator(new OvershootInterpolator());
        animatorList.add(scaleDownX);
        animatorList.add(scaleDownY);
        animatorList.add(alphaFull);
        animatorList.add(alphaImage);
        animatorList.add(colorTextTitle);
        animatorList.add(colorTextDescription);
        animatorList.add(alphaIn);


        animatorSet.playTogether(animatorList);

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // A change animation leaves the map first, so the check that follows finds no
                // entry and reports the change finished. Add animations report through
                // dispatchAddFinished.
                if (!isAdd) {
                    selectAnimationMap.remove(holder);
                    dispatchChangeFinishedIfAllAnimationsEnded(holder);
                } else {
                    dispatchAddFinished(holder);
                }
            }
        });

        animatorSet.start();

        if (!isAdd) {
            // Stored after start so that cancelCurrentAnimationIfExists and endAnimations can find
            // it until its end listener removes it.
            selectAnimationMap.put(holder, animatorSet);
        }
    }

    private void dispatchChangeFinishedIfAllAnimationsEnded(TasksRecyclerAdapter.TaskItemBindingHolder holder) {
        if (!selectAnimationMap.containsKey(holder)) {
            dispatchAnimationFinished(holder);
        }
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder item) {
        super.endAnimation(item);
        cancelCurrentAnimationIfExists(item);
    }

    @Override
    public void endAnimations() {
        super.endAnimations();
        // Cancel calls the end listener, which removes entries from the map, so the loop runs over
        // a copy to avoid changing the map while iterating over it.
        for (AnimatorSet animatorSet : new ArrayList<>(selectAnimationMap.values())) {
            animatorSet.cancel();
        }

    }

    private void cancelCurrentAnimationIfExists(RecyclerView.ViewHolder item) {
        if (selectAnimationMap.containsKey(item)) {
            selectAnimationMap.get(item).cancel();
        }
    }

    /**
     * Marker info for a change that carries a String payload. animateChange checks only its type,
     * and updateAction keeps the payload text.
     */
    public static class TaskItemHolderInfo extends ItemHolderInfo {
        public String updateAction;

        public TaskItemHolderInfo(String updateAction) {
            this.updateAction = updateAction;
        }
    }
}
