/*
 * Displays one zoomable picture inside a pager. The relative url travels in the fragment
 * arguments, and Glide loads it from HttpConstant.BASE_IMG_URL. A ScaleGestureDetector drives the
 * view's scale, while the touch listener decides when the pager may still take a swipe.
 */
package com.dranobex.shop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dranobex.shop.R;
import com.dranobex.shop.http.HttpConstant;

/**
 * One page of PicZoomAct: the picture at its relative url, fitted to the page, which two fingers
 * can zoom between 1x and 4x.
 */
public class FrPicZoom extends BaseFragment {
    /**
     * Current zoom factor, shared by the scale callback and the touch listener; 1 is the fitted
     * size.
     */
    private float scale = 1f;

    /**
     * Used when the system recreates the fragment; the arguments set by the other constructor are
     * restored then, so the url survives.
     */
    public FrPicZoom() {
    }

    public FrPicZoom(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fr_pic_zoom, null);
        final ImageView ivPic = view.findViewById(R.id.ivPic);
        Glide.with(this)
                .load(HttpConstant.BASE_IMG_URL + "/" + getArguments().getString("url"))
                .dontAnimate()
                .placeholder(R.mipmap.icon_good_default)
                .error(R.mipmap.icon_good_default)
                .into(ivPic);
        final ScaleGestureDetector detector = new ScaleGestureDetector(getActivity(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // Factors multiply per event and are then clamped: 3.5 × 1.5 is 5.25, kept at 4,
                // and pinching below 1 stays at 1.
                scale = Math.max(1f, Math.min(4f, scale * d.getScaleFactor()));
                // The view scales about its centre, the default pivot.
                ivPic.setScaleX(scale);
                ivPic.setScaleY(scale);
                return true;
            }
        });
        ivPic.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every event reaches the detector first, so it sees whole pinch gestures.
                detector.onTouchEvent(event);
                // While zoomed in the pager must not take the gesture as a page swipe.
                v.getParent().requestDisallowInterceptTouchEvent(scale > 1f || event.getPointerCount() > 1);
                // Returning true keeps the rest of the gesture coming to this view.
                return true;
            }
        });
        return view;
    }
}
