/*
 * Constraint-layout helper that reads two boolean XML attributes, onShow and onHide, and stores a
 * progress value. When the progress is set and c is positive, the helper fills the array h from
 * the parent layout's b_4 lookup, using the entries of b, and exposes that array as
 * referencedViews. The two interface callbacks have empty bodies.
 */
package q2;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class MotionHelper extends ConstraintHelper implements d_2.d_3 {
    /**
     * Both flags start false and are changed only by the XML attributes read in j.
     */
    public boolean onHide;
    public boolean onShow;
    /**
     * Stored exactly as given to setProgress, with no clamping, and returned unchanged by
     * getProgress.
     */
    public float progress;
    public View[] referencedViews;

    @Override // d_2.d_3
    public final void a() {
    }

    @Override // d_2.d_3
    public final void b() {
    }

    public float getProgress() {
        return this.progress;
    }

    @Override // androidx.constraintlayout.widget.ConstraintHelper
    public final void j(AttributeSet attributeSet) {
        super.j(attributeSet);
        // A null attribute set leaves both flags at their current values; otherwise only
        // attributes present in the XML are visited, each using the current value as its default.
        if (attributeSet != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(attributeSet, r2.d_2.MotionHelper);
            int indexCount = attributes.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int index = attributes.getIndex(i);
                if (index == r2.d_2.MotionHelper_onShow) {
                    this.onShow = attributes.getBoolean(index, this.onShow);
                } else if (index == r2.d_2.MotionHelper_onHide) {
                    this.onHide = attributes.getBoolean(index, this.onHide);
                }
            }
            // The TypedArray must not be used after it is recycled.
            attributes.recycle();
        }
    }

    public void setProgress(float progress) {
        this.progress = progress;
        int i = this.c;
        if (i > 0) {
            // Resolve the referenced ids to views of the parent layout
            ConstraintLayout constraintLayout = (ConstraintLayout) getParent();
            View[] views = this.h;
            // The array is reused when its length already equals c, for example c = 3 with an
            // existing length of 3, and reallocated otherwise.
            if (views == null || views.length != this.c) {
                this.h = new View[this.c];
            }
            for (int index = 0; index < this.c; index++) {
                this.h[index] = constraintLayout.b_4.get(this.b[index]);
            }
            this.referencedViews = this.h;
        } else {
            // When c is zero or negative, the parent's children are scanned and the method returns
            // without touching h or referencedViews.
            ViewGroup viewGroup = (ViewGroup) getParent();
            int childCount = viewGroup.getChildCount();
            for (int i2 = 0; i2 < childCount; i2++) {
                boolean isHelper = viewGroup.getChildAt(i2) instanceof MotionHelper;
            }
            return;
        }
        for (int i3 = 0; i3 < i; i3++) {
            View view = this.referencedViews[i3];
        }
    }

    protected MotionHelper() {
        super(null);
    }
}
