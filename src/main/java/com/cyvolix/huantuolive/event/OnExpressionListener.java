/*
 * Callbacks for choosing an ExpressionEntity or removing the current expression.
 */
package com.cyvolix.huantuolive.event;

import com.cyvolix.huantuolive.entity.ExpressionEntity;

public interface OnExpressionListener {
    void OnExpressionSelected(ExpressionEntity mExpressionEntity);
    void OnExpressionRemove();
}
