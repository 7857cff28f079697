/*
 * Extends EditText with a clear icon in the right compound-drawable slot. The icon shows only
 * while the field has focus and holds text, and a touch released over the icon's horizontal band
 * empties the field. init registers the view as its own focus and text listener, so focus changes
 * and edits both feed setClearIconVisible, and hasFoucs carries the focus state into
 * onTextChanged. The focus callback also swaps the background for a fixed set of form field ids. A
 * static shake animation can be attached for feedback.
 */
package com.Gardarel.shipping.manager.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.Gardarel.shipping.manager.R;

/**
 * 带删除按钮的输入框
 *
 */
public class ClearEditText extends EditText implements
        View.OnFocusChangeListener, TextWatcher {
    /**
     * 删除按钮的引用
     */
    private Drawable mClearDrawable;
    /**
     * 控件是否有焦点
     */
    private boolean hasFoucs;

    /**
     * Chains through the two-argument constructor, so instances built in code get the same default
     * style and init.
     */
    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        // 这里构造方法也很重要，不加这个很多属性不能再XML里面定义
        this(context, attrs, android.R.attr.editTextStyle);
    }

    /**
     * Every constructor ends here, so init runs once per instance, after the superclass has read
     * XML attributes such as a right drawable.
     */
    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The chosen drawable is kept in mClearDrawable so it can be taken out of the right slot and
     * put back later.
     */
    private void init() {
        // 获取EditText的DrawableRight,EditText的空间分布：left,top,right,bottom
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            // getDrawable with a theme argument exists from API 21 on; older devices use the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mClearDrawable = getResources().getDrawable(
                        R.drawable.delete_selector, null
                );
            } else {
                mClearDrawable = getResources().getDrawable(
                        R.drawable.delete_selector
                );
            }

        }
        // setCompoundDrawables uses the bounds a drawable already has, so they must be set here or
        // the icon would draw with no size.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(),
                mClearDrawable.getIntrinsicHeight());
        // 默认设置隐藏图标
        setClearIconVisible(false);
        // 设置焦点改变的监听
        setOnFocusChangeListener(this);
        // 设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
    }

    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件 当我们按下的位置 在 EditText的宽度 - 图标到控件右边的间距 -
     * 图标的宽度 和 EditText的宽度 - 图标到控件右边的间距之间我们就算点击了图标，竖直方向没有考虑
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release is checked, so a press that starts elsewhere but lifts over the icon
        // still clears the text.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The right slot is non-null only while the icon is shown, so a hidden icon takes no
            // touches.
            if (getCompoundDrawables()[2] != null) {

                // getTotalPaddingRight includes the icon, so the band runs from the icon's left
                // edge to the right padding; e.g. width 600, total right padding 80 and padding 20
                // accept x between 520 and 580.
                boolean touchable = event.getX() > (getWidth()
                        - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));

                if (touchable) {
                    // Clearing fires onTextChanged, which hides the icon because the text is now
                    // empty.
                    this.setText("");
                }
            }
        }

        // The event always goes on to EditText, so cursor placement and focus handling still
        // happen.
        return super.onTouchEvent(event);
    }

    /**
     * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Kept so onTextChanged can tell whether the icon may be shown.
        this.hasFoucs = hasFocus;
        if (hasFocus) {
            // On focus the icon appears only if there is text; losing focus always hides it.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
        // Each listed id gets the same pair, layoutbackground_gray2 while focused and
        // layoutbackground_gray otherwise; any other id keeps its background.
        int i = v.getId();
        if (i == R.id.userName) {
            if (hasFocus) {
                v.setBackgroundResource(R.drawable.layoutbackground_gray2);
            } else {
                v.setBackgroundResource(R.drawable.layoutbackground_gray);
            }
        } else if (i == R.id.phone) {
            if (hasFocus) {
                v.setBackgroundResource(R.drawable.layoutbackground_gray2);
            } else {
                v.setBackgroundResource(R.drawable.layoutbackground_gray);
            }
        } else if (i == R.id.email) {
            if (hasFocus) {
                v.setBackgroundResource(R.drawable.layoutbackground_gray2);
            } else {
                v.setBackgroundResource(R.drawable.layoutbackground_gray);
            }
        } else if (i == R.id.password) {
            if (hasFocus) {
                v.setBackgroundResource(R.drawable.layoutbackground_gray2);
            } else {
                v.setBackgroundResource(R.drawable.layoutbackground_gray);
            }
        } else if (i == R.id.confirmPass) {
            if (hasFocus) {
                v.setBackgroundResource(R.drawable.layoutbackground_gray2);
            } else {
                v.setBackgroundResource(R.drawable.layoutbackground_gray);
            }
        } else if (i == R.id.administrationFax) {
            if (hasFocus) {
                v.setBackgroundResource(R.drawable.layoutbackground_gray2);
            } else {
                v.setBackgroundResource(R.drawable.layoutbackground_gray);
            }
        } else if (i == R.id.phoneCode) {
            if (hasFocus) {
                v.setBackgroundResource(R.drawable.layoutbackground_gray2);
            } else {
                v.setBackgroundResource(R.drawable.layoutbackground_gray);
            }
        } else if (i == R.id.managerQQ) {
            if (hasFocus) {
                v.setBackgroundResource(R.drawable.layoutbackground_gray2);
            } else {
                v.setBackgroundResource(R.drawable.layoutbackground_gray);
            }
        } else if (i == R.id.companyName) {
            if (hasFocus) {
                v.setBackgroundResource(R.drawable.layoutbackground_gray2);
            } else {
                v.setBackgroundResource(R.drawable.layoutbackground_gray);
            }
        } else if (i == R.id.companyProvince) {
            if (hasFocus) {
                v.setBackgroundResource(R.drawable.layoutbackground_gray2);
            } else {
                v.setBackgroundResource(R.drawable.layoutbackground_gray);
            }
        } else if (i == R.id.companyNum) {
            if (hasFocus) {
                v.setBackgroundResource(R.drawable.layoutbackground_gray2);
            } else {
                v.setBackgroundResource(R.drawable.layoutbackground_gray);
            }
        } else if (i == R.id.managerName) {
            if (hasFocus) {
                v.setBackgroundResource(R.drawable.layoutbackground_gray2);
            } else {
                v.setBackgroundResource(R.drawable.layoutbackground_gray);
            }
        } else if (i == R.id.managerPhone) {
            if (hasFocus) {
                v.setBackgroundResource(R.drawable.layoutbackground_gray2);
            } else {
                v.setBackgroundResource(R.drawable.layoutbackground_gray);
            }
        } else if (i == R.id.managerMail) {
            if (hasFocus) {
                v.setBackgroundResource(R.drawable.layoutbackground_gray2);
            } else {
                v.setBackgroundResource(R.drawable.layoutbackground_gray);
            }
        } else if (i == R.id.licenseAddress) {
            if (hasFocus) {
                v.setBackgroundResource(R.drawable.layoutbackground_gray2);
            } else {
                v.setBackgroundResource(R.drawable.layoutbackground_gray);
            }
        } else if (i == R.id.companyAddress) {
            if (hasFocus) {
                v.setBackgroundResource(R.drawable.layoutbackground_gray2);
            } else {
                v.setBackgroundResource(R.drawable.layoutbackground_gray);
            }
        } else if (i == R.id.organizationCode) {
            if (hasFocus) {
                v.setBackgroundResource(R.drawable.layoutbackground_gray2);
            } else {
                v.setBackgroundResource(R.drawable.layoutbackground_gray);
            }
        } else if (i == R.id.newPassword) {
            if (hasFocus) {
                v.setBackgroundResource(R.drawable.layoutbackground_gray2);
            } else {
                v.setBackgroundResource(R.drawable.layoutbackground_gray);
            }
        } else if (i == R.id.cardNo) {
            if (hasFocus) {
                v.setBackgroundResource(R.drawable.layoutbackground_gray2);
            } else {
                v.setBackgroundResource(R.drawable.layoutbackground_gray);
            }
        } else if (i == R.id.administrationAddress) {
            if (hasFocus) {
                v.setBackgroundResource(R.drawable.layoutbackground_gray2);
            } else {
                v.setBackgroundResource(R.drawable.layoutbackground_gray);
            }
        }
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     *
     * @param visible
     */
    protected void setClearIconVisible(boolean visible) {
        // Null removes the icon from the right slot, and the other three slots are read back and
        // kept as they are.
        Drawable right = visible ? mClearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // An unfocused field keeps the icon hidden through text changes, such as setText called
        // from code.
        if (hasFoucs) {
            setClearIconVisible(s.length() > 0);
        }
    }

    /**
     * Required by TextWatcher; nothing to do before a change.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    /**
     * Required by TextWatcher; onTextChanged already handles the icon.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 设置晃动动画
     */
    public void setShakeAnimation() {

        // Uses five cycles over the one-second duration set in shakeAnimation.
        this.setAnimation(shakeAnimation(5));
    }

    /**
     * 晃动动画
     *
     * @param counts 1秒钟晃动多少下
     * @return
     */
    public static Animation shakeAnimation(int counts) {
        // CycleInterpolator maps time to a sine wave between -1 and 1, so the view swings between
        // -10 and +10 pixels horizontally, e.g. counts 5 gives five swings in 1000 ms.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

}
