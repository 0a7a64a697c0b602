// Replacement of MagicIndicator (net.lucode.hackware.magicindicator), not served: a text title
// whose colour moves from the normal to the selected colour.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class ColorTransitionPagerTitleView extends TextView implements IPagerTitleView {

    private int mNormalColor;
    private int mSelectedColor;
    private float mFraction;

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // Unlike MagicIndicator's own title views, no end ellipsis is set here, so a long title is
        // not ended with an ellipsis.
        setSingleLine();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, 0);
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
        setSelectedFraction(mFraction);
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
        setSelectedFraction(mFraction);
    }

    /**
     * MagicIndicator drives its titles through onEnter and onLeave calls; this stub takes a single
     * fraction instead.
     */
    @Override
    public void setSelectedFraction(float fraction) {
        mFraction = fraction;
        setTextColor(Color.argb(
                blend(Color.alpha(mNormalColor), Color.alpha(mSelectedColor), fraction),
                blend(Color.red(mNormalColor), Color.red(mSelectedColor), fraction),
                blend(Color.green(mNormalColor), Color.green(mSelectedColor), fraction),
                blend(Color.blue(mNormalColor), Color.blue(mSelectedColor), fraction)));
    }

    private static int blend(int from, int to, float fraction) {
        return Math.round(from + (to - from) * fraction);
    }
}
