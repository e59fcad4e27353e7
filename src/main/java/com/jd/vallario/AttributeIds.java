package com.jd.vallario;

import com.scotts.menswear.R;

/**
 * The attribute sets custom views read from their layout attributes (res/values: declare-styleable).
 */
public final class AttributeIds {

    /** TryonProgressView: index 0 = tryonStep. */
    public static final int[] attrIdGroup197 = R.styleable.TryonProgressView;

    /** OrderStatusView: index 0 = orderStatusLayoutType. */
    public static final int[] OrderStatusView = R.styleable.OrderStatusView;

    /**
     * Only constants. The arrays are shared, so writing into one changes it for every reader.
     */
    private AttributeIds() {
    }
}
