// Stand-in for DiscreteScrollView's DiscreteScrollItemTransformer: restyles an item by its distance from the centre (0 = centred, +-1 = one item away).
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
