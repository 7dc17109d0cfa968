/*
 * Replaces RecyclerView's add and payload-driven change animations for session cards with one
 * AnimatorSet per card. That set scales the card, shifts its background, text colours, image
 * alpha, badge alpha and elevation toward targets chosen from the holder's status and full flag.
 * recordPreLayoutInformation tags a change that carries a String payload, and animateChange runs
 * the custom animation only for tagged changes. animateAdd runs the same animation but does not
 * track it. Running change sets are kept per holder in selectAnimationMap, so a new change or
 * endAnimation cancels the old set, and the set's end listener then clears the entry and reports
 * the change as finished.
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
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import com.zennovel.tech020.adapter.SessionChooseRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseSessionItemAnimator extends DefaultItemAnimator {

    /**
     * Marks a change that came with a String payload; updateAction holds the first String found
     * among the payloads.
     */
    public static class SessionChooseItemHolderInfo
            extends RecyclerView.ItemAnimator.ItemHolderInfo {
        public String updateAction;

        public SessionChooseItemHolderInfo(String updateAction) {
            this.updateAction = updateAction;
        }
    }

    /**
     * Running change AnimatorSet for each holder. An entry is added only after a change animation
     * starts and is removed by that set's end listener, including when the set is cancelled.
     */
    Map<RecyclerView.ViewHolder, AnimatorSet> selectAnimationMap;

    public ChooseSessionItemAnimator() {
        super();
        selectAnimationMap = new HashMap<>();
    }

    /**
     * Returning true makes RecyclerView keep the same ViewHolder through a change, so oldHolder
     * and newHolder are one instance and the animation runs on the card already on screen.
     */
    @Override
    public boolean canReuseUpdatedViewHolder(@NonNull RecyclerView.ViewHolder viewHolder) {
        return true;
    }

    @NonNull
    @Override
    public ItemHolderInfo recordPreLayoutInformation(@NonNull RecyclerView.State state, @NonNull RecyclerView.ViewHolder viewHolder, int changeFlags, @NonNull List<Object> payloads) {
        // Needs changeFlags to equal FLAG_CHANGED exactly, so a change combined with other flags
        // gets default info. Example: FLAG_CHANGED with payloads [42, "select"] skips 42 and
        // returns info holding "select".
        if (changeFlags == FLAG_CHANGED) {
            for (Object payload : payloads) {
                if (payload instanceof String) {
                    return new SessionChooseItemHolderInfo((String) payload);
                }
            }
        }

        // With no String payload the default info is returned, and animateChange then hands the
        // change to DefaultItemAnimator.
        return super.recordPreLayoutInformation(state, viewHolder, changeFlags, payloads);
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        // The cast assumes every added holder is a SessionItemBindingHolder. Returning false means
        // no pending work for runPendingAnimations, because the set has already started and
        // dispatchAddFinished comes from its listener.
        animateSelect((SessionChooseRecyclerAdapter.SessionItemBindingHolder) holder, true);
        return false;
    }

    @Override
    public boolean animateChange(@NonNull RecyclerView.ViewHolder oldHolder, @NonNull RecyclerView.ViewHolder newHolder, @NonNull ItemHolderInfo preInfo, @NonNull ItemHolderInfo postInfo) {
        // Cancelling first makes the old set's listener remove its map entry and report its change
        // finished, so the new set put in the map later is not mixed up with it.
        cancelCurrentAnimationIfExists(newHolder);
        // Changes without a String payload get the default change animation.
        if (preInfo instanceof SessionChooseItemHolderInfo) {
            SessionChooseRecyclerAdapter.SessionItemBindingHolder sessionBindingHolder = (SessionChooseRecyclerAdapter.SessionItemBindingHolder) newHolder;
            // false marks this as a change, so the set is stored in the map and ends with a
            // change-finished dispatch.
            animateSelect(sessionBindingHolder, false);
            return false;
        }
        return super.animateChange(oldHolder, newHolder, preInfo, postInfo);
    }

    /**
     * Each single-value ObjectAnimator animates from the property's current value to the target.
     * The switch picks targets by status, and the full flag then replaces several of those picks
     * before everything plays together.
     */
    private void animateSelect(SessionChooseRecyclerAdapter.SessionItemBindingHolder sessionBindingHolder, boolean isAnimateAdd) {
        //ScaleX and ScaleY --> scale View (for the card) on both axis
        //BackgroundColor --> translate background color of the card
        //textColor --> animate color of text
        AnimatorSet animatorSet = new AnimatorSet();
        List<Animator> animators = new ArrayList<>();

        ObjectAnimator animatorScaleX;
        ObjectAnimator animatorScaleY;
        ObjectAnimator animatorBackgroundColor;

        // Defaults fade both labels to alpha 0. Only the SELECTED case (the IN label) or the full
        // flag (the Full label) swaps in a fade to 1.
        ObjectAnimator animatorFadeIn = ObjectAnimator.ofFloat(sessionBindingHolder.itemView.findViewById(R.id.textViewFull), View.ALPHA, 0);
        ObjectAnimator animatorNotFadeIn = ObjectAnimator.ofFloat(sessionBindingHolder.itemView.findViewById(R.id.textViewIN), View.ALPHA, 0);

        ObjectAnimator animatorTitleColor;
        ObjectAnimator animatorDescriptionColor;

        ObjectAnimator animatorFadeImage;

        switch (sessionBindingHolder.getStatus()) {
            case DESELECTED:
                // Deselected cards shrink to 95%, grey their text, half-fade the image and take
                // the selected_card background.
                animatorScaleX = ObjectAnimator.ofFloat(sessionBindingHolder.itemView, View.SCALE_X, 0.95f);
                animatorScaleY = ObjectAnimator.ofFloat(sessionBindingHolder.itemView, View.SCALE_Y, 0.95f);
                // translationZ exists only from API 21, so the elevation animator is added only
                // there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ObjectAnimator animatorReduceElevation = ObjectAnimator.ofFloat(sessionBindingHolder.itemView.findViewById(R.id.cardView), "translationZ", 2);
                    animators.add(animatorReduceElevation);
                }
                // Animating "textColor" calls setTextColor through reflection with an
                // ARGB-interpolated int that starts from the colour now shown, so a cancelled set
                // leaves a colour the next set continues from.
                animatorTitleColor = ObjectAnimator.ofObject((View) sessionBindingHolder.itemView.findViewById(R.id.textViewTitle), "textColor", new ArgbEvaluator(),
                        ((TextView) sessionBindingHolder.itemView.findViewById(R.id.textViewTitle)).getCurrentTextColor(),
                        ContextCompat.getColor(sessionBindingHolder.itemView.getContext(), R.color.text_disabled));
                animatorDescriptionColor = ObjectAnimator.ofObject((View) sessionBindingHolder.itemView.findViewById(R.id.textViewDescription), "textColor", new ArgbEvaluator(),
                        ((TextView) sessionBindingHolder.itemView.findViewById(R.id.textViewDescription)).getCurrentTextColor(),
                        ContextCompat.getColor(sessionBindingHolder.itemView.getContext(), R.color.text_disabled));

                animatorFadeImage = ObjectAnimator.ofFloat(sessionBindingHolder.itemView.findViewById(R.id.roundImageView), View.ALPHA, 0.5f);

                // The cast requires itemView itself to be a CardView; the start colour is the
                // default colour of its background ColorStateList.
                animatorBackgroundColor = ObjectAnimator.ofObject(sessionBindingHolder.itemView, "cardBackgroundColor", new ArgbEvaluator(),
                        ((CardView) sessionBindingHolder.itemView).getCardBackgroundColor().getDefaultColor(),
                        ContextCompat.getColor(sessionBindingHolder.itemView.getContext(),
                                R.color.selected_card));
                break;

            case SELECTED:
                // Selected cards grow to 105%, turn white, restore full text colours and image
                // alpha, show the IN label and rise to elevation 20.
                animatorScaleX = ObjectAnimator.ofFloat(sessionBindingHolder.itemView, View.SCALE_X, 1.05f);
                animatorScaleY = ObjectAnimator.ofFloat(sessionBindingHolder.itemView, View.SCALE_Y, 1.05f);
                animatorBackgroundColor = ObjectAnimator.ofObject(sessionBindingHolder.itemView, "cardBackgroundColor", new ArgbEvaluator(),
                        ((CardView) sessionBindingHolder.itemView).getCardBackgroundColor().getDefaultColor(),
                        Color.WHITE);
                animatorTitleColor = ObjectAnimator.ofObject((View) sessionBindingHolder.itemView.findViewById(R.id.textViewTitle), "textColor", new ArgbEvaluator(),
                        ((TextView)sessionBindingHolder.itemView.findViewById(R.id.textViewTitle)).getCurrentTextColor(),
                        ContextCompat.getColor(sessionBindingHolder.itemView.getContext(), android.R.color.primary_text_light));
                animatorDescriptionColor = ObjectAnimator.ofObject((View) sessionBindingHolder.itemView.findViewById(R.id.textViewDescription), "textColor", new ArgbEvaluator(),
                        ((TextView)sessionBindingHolder.itemView.findViewById(R.id.textViewDescription)).getCurrentTextColor(),
                        ContextCompat.getColor(sessionBindingHolder.itemView.getContext(), android.R.color.secondary_text_light));
                animatorFadeImage = ObjectAnimator.ofFloat(sessionBindingHolder.itemView.findViewById(R.id.roundImageView), View.ALPHA, 1f);
                // The label is made visible before its alpha animates to 1; while it stays hidden
                // the fade-in would not be seen.
                sessionBindingHolder.itemView.findViewById(R.id.textViewIN).setVisibility(View.VISIBLE);
                animatorNotFadeIn = ObjectAnimator.ofFloat(sessionBindingHolder.itemView.findViewById(R.id.textViewIN), View.ALPHA, 1);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ObjectAnimator animatorIncreaseElevation = ObjectAnimator.ofFloat(sessionBindingHolder.itemView.findViewById(R.id.cardView), "translationZ", 20);
                    animators.add(animatorIncreaseElevation);
                }
                break;

            default:
                // Any other status returns the card to normal size, white background, standard
                // text colours, full image alpha and elevation 2, and fades the IN label to 0.
                animatorScaleX = ObjectAnimator.ofFloat(sessionBindingHolder.itemView, View.SCALE_X, 1f);
                animatorScaleY = ObjectAnimator.ofFloat(sessionBindingHolder.itemView, View.SCALE_Y, 1f);
                animatorBackgroundColor = ObjectAnimator.ofObject(sessionBindingHolder.itemView, "cardBackgroundColor", new ArgbEvaluator(),
                        ((CardView) sessionBindingHolder.itemView).getCardBackgroundColor().getDefaultColor(),
                        Color.WHITE);
                animatorFadeImage = ObjectAnimator.ofFloat(sessionBindingHolder.itemView.findViewById(R.id.roundImageView), View.ALPHA, 1f);
                animatorTitleColor = ObjectAnimator.ofObject((View) sessionBindingHolder.itemView.findViewById(R.id.textViewTitle), "textColor", new ArgbEvaluator(),
                        ((TextView)sessionBindingHolder.itemView.findViewById(R.id.textViewTitle)).getCurrentTextColor(),
                        ContextCompat.getColor(sessionBindingHolder.itemView.getContext(), android.R.color.primary_text_light));
                animatorDescriptionColor = ObjectAnimator.ofObject((View) sessionBindingHolder.itemView.findViewById(R.id.textViewDescription), "textColor", new ArgbEvaluator(),
                        ((TextView)sessionBindingHolder.itemView.findViewById(R.id.textViewDescription)).getCurrentTextColor(),
                        ContextCompat.getColor(sessionBindingHolder.itemView.getContext(), android.R.color.secondary_text_light));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ObjectAnimator animatorReduceElevation = ObjectAnimator.ofFloat(sessionBindingHolder.itemView.findViewById(R.id.cardView), "translationZ", 2);
                    animators.add(animatorReduceElevation);
                }
                break;
        }

        // A full session replaces the scale, text colour, image and background animators chosen
        // above, so the ones built in the switch are dropped without starting. Example: SELECTED
        // and full ends at scale 0.95 with the IN label gone and the Full label faded in, not at
        // 1.05.
        if(sessionBindingHolder.getFull()) {
            animatorScaleX = ObjectAnimator.ofFloat(sessionBindingHolder.itemView, View.SCALE_X, 0.95f);
            animatorScaleY = ObjectAnimator.ofFloat(sessionBindingHolder.itemView, View.SCALE_Y, 0.95f);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ObjectAnimator animatorReduceElevation = ObjectAnimator.ofFloat(sessionBindingHolder.itemView.findViewById(R.id.cardView), "translationZ", 2);
                animators.add(animatorReduceElevation);
            }
            sessionBindingHolder.itemView.findViewById(R.id.textViewFull).setVisibility(View.VISIBLE);
            animatorFadeIn = ObjectAnimator.ofFloat(sessionBindingHolder.itemView.findViewById(R.id.textViewFull), View.ALPHA, 1);
            // The IN label is set GONE here, while the animator aimed at it still runs out of
            // sight.
            sessionBindingHolder.itemView.findViewById(R.id.textViewIN).setVisibility(View.GONE);
            animatorTitleColor = ObjectAnimator.ofObject((View) sessionBindingHolder.itemView.findViewById(R.id.textViewTitle), "textColor", new ArgbEvaluator(),
                    ((TextView) sessionBindingHolder.itemView.findViewById(R.id.textViewTitle)).getCurrentTextColor(),
                    ContextCompat.getColor(sessionBindingHolder.itemView.getContext(), R.color.text_disabled));
            animatorDescriptionColor = ObjectAnimator.ofObject((View) sessionBindingHolder.itemView.findViewById(R.id.textViewDescription), "textColor", new ArgbEvaluator(),
                    ((TextView) sessionBindingHolder.itemView.findViewById(R.id.textViewDescription)).getCurrentTextColor(),
                    ContextCompat.getColor(sessionBindingHolder.itemView.getContext(), R.color.text_disabled));

            animatorFadeImage = ObjectAnimator.ofFloat(sessionBindingHolder.itemView.findViewById(R.id.roundImageView), View.ALPHA, 0.5f);

            animatorBackgroundColor = ObjectAnimator.ofObject(sessionBindingHolder.itemView, "cardBackgroundColor", new ArgbEvaluator(),
                    ((CardView) sessionBindingHolder.itemView).getCardBackgroundColor().getDefaultColor(),
                    ContextCompat.getColor(sessionBindingHolder.itemView.getContext(),
                            R.color.selected_card));
        } else {
            // When the session is not full the Full label is hidden at once; the default fade to 0
            // then runs on a view that is already gone.
            sessionBindingHolder.itemView.findViewById(R.id.textViewFull).setVisibility(View.GONE);
        }

        // Elevation animators were added to this list earlier inside the branches; the rest are
        // added here in one place.
        animators.add(animatorBackgroundColor);
        // Only scaling uses the overshoot, so the card briefly passes its target size, for example
        // past 1.05 when selected, before settling.
        animatorScaleX.setInterpolator(new OvershootInterpolator());
        animatorScaleY.setInterpolator(new OvershootInterpolator());
        animators.add(animatorScaleX);
        animators.add(animatorScaleY);
        animators.add(animatorFadeIn);
        animators.add(animatorFadeImage);
        animators.add(animatorTitleColor);
        animators.add(animatorDescriptionColor);
        animators.add(animatorNotFadeIn);

        // playTogether starts every animator at once with their default durations, so the set ends
        // when the longest one does.
        animatorSet.playTogether(animators);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // onAnimationEnd also fires after cancel. A change removes its entry first so that
                // the dispatch check below finds the holder absent.
                if (!isAnimateAdd) {
                    selectAnimationMap.remove(sessionBindingHolder);
                    dispatchChangeFinishedIfAllAnimationsEnded(sessionBindingHolder);
                } else {
                    dispatchAddFinished(sessionBindingHolder);
                }
            }
        });
        animatorSet.start();
        
        if (!isAnimateAdd) {
            // The set goes into the map after start() so that a later change, endAnimation or
            // endAnimations can find and cancel it.
            selectAnimationMap.put(sessionBindingHolder, animatorSet);
        }
    }

    /**
     * Reports a holder finished only when it has no tracked set; the listener calls this right
     * after removing the holder's entry.
     */
    private void dispatchChangeFinishedIfAllAnimationsEnded(SessionChooseRecyclerAdapter.SessionItemBindingHolder viewHolder) {
        if (!selectAnimationMap.containsKey(viewHolder)) {
            dispatchAnimationFinished(viewHolder);
        }
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder item) {
        // super handles DefaultItemAnimator's own animations for the holder, and the cancel then
        // ends this class's change set through its listener.
        super.endAnimation(item);
        cancelCurrentAnimationIfExists(item);
    }

    @Override
    public void endAnimations() {
        super.endAnimations();
        // Cancelling ends the animation, whose listener removes it from the map
        for (AnimatorSet animatorSet : new ArrayList<>(selectAnimationMap.values())) {
            animatorSet.cancel();
        }
    }

    private void cancelCurrentAnimationIfExists(RecyclerView.ViewHolder item) {
        // Does nothing when no change set is tracked for the holder, so add animations and default
        // change animations are not cancelled here.
        if (selectAnimationMap.containsKey(item)) {
            selectAnimationMap.get(item).cancel();
        }
    }
}
