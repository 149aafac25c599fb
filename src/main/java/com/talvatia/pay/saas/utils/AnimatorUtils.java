/*
 * Static helpers that build and start view animations, sharing no state between calls. Two of them
 * play a fly-to-target effect. A temporary view is added to a caller-supplied container, placed at
 * one view's window position and moved toward another's, then removed from the container when its
 * animation ends. The others run a fade then a wobble, a horizontal shake, a rotation wiggle and
 * an endless swing on an existing view.
 */
package com.talvatia.pay.saas.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.talvatia.pay.saas.view.zzsy.CircleImageView;

public class AnimatorUtils {

    /**
     * Runs three 1000 ms alpha passes (0→1, 1→0, 0→1), then seven 100 ms rotation passes between
     * -30 and 30 degrees, about 3.7 s in total.
     */
    public static void setAlpha2RotateAnim(final View view) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", new float[]{0f, 1.0f});
        alpha.setDuration(1000);
        alpha.setRepeatCount(2);
        alpha.setRepeatMode(ObjectAnimator.REVERSE);
        alpha.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotation", new float[]{-30.0f, 30.0f});
        rotation.setRepeatMode(ObjectAnimator.REVERSE);
        rotation.setDuration(100);
        rotation.setRepeatCount(6);
        rotation.setInterpolator(new LinearInterpolator());

        final AnimatorSet animatoSet = new AnimatorSet();
        // Sequencing makes the wobble start only once the fade has fully finished, not alongside
        // it.
        animatoSet.play(alpha).before(rotation);
        animatoSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (view == null)
                    return;
                // Seven reversing passes leave the rotation at +30 (odd pass count), so the view
                // is put back upright and fully opaque here.
                view.setRotation(0);
                view.setAlpha(1.0f);
            }
        });
        animatoSet.start();
    }


    /**
     * Does nothing on any null argument or a non-positive resource id. Otherwise it makes an image
     * view with the resource as its background and starts it from the top-left corner of
     * startView, flying to endView inside animLayout.
     */
    public static void playParabolicAnimation(View startView, final View endView, final ViewGroup animLayout, int resourceId) {
        if (startView == null || endView == null || animLayout == null || resourceId <= 0)
            return;

        int location[] = new int[2];//获取起点坐标
        startView.getLocationInWindow(location);
        ImageView imageView = new ImageView(animLayout.getContext());
        imageView.setBackgroundResource(resourceId);
        setAnim(imageView, animLayout, endView, location);//开始执行动画
    }

    /**
     * @param cartView 终点
     * @return 返回动画
     */
    private static Animation createAnim(int startX, int startY, View cartView) {
        // Moves from the start point to endView's window position by the difference in window
        // coordinates. For example, start (100, 200) and end (400, 50) gives dx 300 and dy -150.
        int[] endLocation = new int[2];//获取终点的坐标
        cartView.getLocationInWindow(endLocation);
        // False lets each child keep its own interpolator, which the curved path depends on.
        AnimationSet set = new AnimationSet(false);
        Animation translationX = new TranslateAnimation(0, endLocation[0] - startX, 0, 0);
        translationX.setInterpolator(new LinearInterpolator());
        Animation translationY = new TranslateAnimation(0, 0, 0, endLocation[1] - startY);
        // X moves at a steady rate while Y accelerates, so the combined motion bends into an arc
        // rather than a straight line.
        translationY.setInterpolator(new AccelerateInterpolator());
        Animation alpha = new AlphaAnimation(1, 0.5f);
        //添加动画
        set.addAnimation(translationX);
        set.addAnimation(translationY);
        set.addAnimation(alpha);
        // The duration is set on the set, so all three children run together for 500 ms while
        // alpha drops to half.
        set.setDuration(500);//设置动画时间
        return set;
    }


    /**
     * 把动画效果放到动画层容器里面
     *
     * @param vg       动画层容器
     * @param view     生成的View
     * @param location 起点坐标
     */
    private static void addViewToAnimLayout(final ViewGroup vg, final View view, int[] location) {
        int x = location[0];
        int y = location[1];
        int[] loc = new int[2];
        vg.getLocationInWindow(loc);
        // X is set to the window X unchanged, while only Y is shifted by the container's window
        // top.
        view.setX(x);
        view.setY(y - loc[1]);//纵坐标转换为相对于容器的坐标
        vg.addView(view);
    }




    private static void setAnim(final View v, final ViewGroup rootView, View endView, int[] startLocation) {
        // The view is attached before the animation starts, so the animation has a parent to draw
        // in.
        addViewToAnimLayout(rootView, v, startLocation);//动画层
        Animation set = createAnim(startLocation[0], startLocation[1], endView);//设置动画
        set.setAnimationListener(new Animation.AnimationListener() {       //动画监听事件
            @Override
            public void onAnimationStart(Animation animation) {  //动画开始

            }

            @Override
            public void onAnimationRepeat(Animation animation) {  //重复执行动画
            }

            @Override
            public void onAnimationEnd(Animation animation) {  //动画结束
                //动画结束后让这个图片隐藏起来
                v.setVisibility(View.GONE);

                // Removal is posted 10 ms later rather than done inside this end callback; the
                // view is already hidden meanwhile.
                rootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rootView.removeView(v);
                    }
                }, 10);
            }
        });
        v.startAnimation(set);
    }


    /**
     * Flies a 60 dp circular copy of rightImage's drawable from its center to loc's center along a
     * curve in 600 ms, shrinking it to half size. It returns silently on null arguments and prints
     * any exception.
     */
    public static void playBezierAnimation(ImageView rightImage, View loc, final ViewGroup anim_mask_layout) {
        if (rightImage == null || loc == null || anim_mask_layout == null) {
            return;
        }
        try {
            // 创建用于动画的圆形图片
            final CircleImageView animView = new CircleImageView(anim_mask_layout.getContext());
            // Converts 60 dp to pixels, for example 180 px at density 3.
            int imageSize = (int) (anim_mask_layout.getContext().getResources().getDisplayMetrics().density * 60);
            animView.setImageDrawable(rightImage.getDrawable());
            anim_mask_layout.addView(animView, new ViewGroup.LayoutParams(imageSize, imageSize));

            // 获取anim_mask_layout的位置，用于坐标转换
            int[] parentLocation = new int[2];
            anim_mask_layout.getLocationInWindow(parentLocation);

            // 获取起始view的位置
            int[] startLocation = new int[2];
            rightImage.getLocationInWindow(startLocation);

            // 获取终点view的位置
            int[] endLocation = new int[2];
            loc.getLocationInWindow(endLocation);

            // 计算中心点坐标（转换为相对于anim_mask_layout的坐标）
            float startX = startLocation[0] - parentLocation[0] + rightImage.getWidth() / 2f;
            float startY = startLocation[1] - parentLocation[1] + rightImage.getHeight() / 2f;
            float endX = endLocation[0] - parentLocation[0] + loc.getWidth() / 2f;
            float endY = endLocation[1] - parentLocation[1] + loc.getHeight() / 2f;

            // 控制点（让轨迹呈现抛物线）
            float controlX = (startX + endX) / 2;
            // The control point sits at the horizontal midpoint and the start height. For start
            // (100, 500) and end (300, 100) it is (200, 500), so the path leaves level and then
            // bends toward the end.
            float controlY = startY;

            // 创建贝塞尔路径
            Path path = new Path();
            path.moveTo(startX, startY);
            path.quadTo(controlX, controlY, endX, endY);

            // 创建路径测量
            final PathMeasure measure = new PathMeasure(path, false);

            // 创建动画
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, measure.getLength());
            // The animated value is a distance along the path, not time. A linear interpolator
            // therefore gives constant speed along the curve.
            valueAnimator.setDuration(600);
            valueAnimator.setInterpolator(new LinearInterpolator());

            final float[] currentPosition = new float[2];
            valueAnimator.addUpdateListener(animation -> {
                float currentValue = (float) animation.getAnimatedValue();
                // 获取当前点坐标
                measure.getPosTan(currentValue, currentPosition, null);

                // 更新动画View的位置
                animView.setTranslationX(currentPosition[0] - imageSize / 2f);
                animView.setTranslationY(currentPosition[1] - imageSize / 2f);

                // 添加缩放效果，从大到小逐渐缩小
                float scale = 1f - (currentValue / measure.getLength()) * 0.5f;
                animView.setScaleX(scale);
                animView.setScaleY(scale);
            });

            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // 动画结束后移除动画View
                    anim_mask_layout.removeView(animView);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // Cancel also removes the view, so a cancelled flight leaves no copy behind in
                    // the layer.
                    anim_mask_layout.removeView(animView);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });

            valueAnimator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 抖动动画
     * @param count 抖动周期数
     * @return 返回动画
     */
    public static Animation shakeAnimation(int count){
        // CycleInterpolator maps the 0→10 px move onto `count` sine cycles, so the view swings
        // between +10 and -10 px. Three repeats make four 500 ms runs, 2 s in total. The caller
        // must start the returned animation.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(count));
        translateAnimation.setRepeatCount(3);
        translateAnimation.setDuration(500);
        return translateAnimation;
    }


    public static void setRotateAnim(final View view) {
        // Pivots on the view's center. Ten reverse repeats give eleven 70 ms passes between -30
        // and 30 degrees, about 770 ms in total.
        Animation rotationAnim = new RotateAnimation(-30f, 30f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotationAnim.setRepeatMode(Animation.REVERSE);
        rotationAnim.setRepeatCount(10);
        rotationAnim.setDuration(70);
        rotationAnim.setInterpolator(new LinearInterpolator());
        view.startAnimation(rotationAnim);
    }

    public static void showAnimation(View view) {
        // 摆动动画
        Animation shakeAnimation = new RotateAnimation(0, 15, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0);
        shakeAnimation.setInterpolator(new CycleInterpolator(1)); // 一次摆动周期，快速摆回
        shakeAnimation.setRepeatCount(Animation.INFINITE); // 无限重复
        shakeAnimation.setDuration(1120); // 单次时长1120毫秒

        view.setAnimation(shakeAnimation);
        shakeAnimation.start();

        view.startAnimation(shakeAnimation);
        // The view is made visible only after the swing has been attached and started.
        view.setVisibility(View.VISIBLE); // 显示View

    }

}
