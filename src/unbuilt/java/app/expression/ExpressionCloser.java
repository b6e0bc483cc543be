/*
 * Unsubscribes one callback from the observers that an ExpressionObserverRegistry keeps for a raw
 * expression. close looks up the observer list by that exact expression string and removes the
 * callback from it.
 */
package app.expression;

import bindings.VariableBinder;

import checks.NullChecks;

import core.ObserverList;
import core.Releasable;

import functions.Action;

public final class ExpressionCloser implements Releasable {
    public final ExpressionObserverRegistry owner;
    public final String rawExpression;
    public final Action callback;

    public ExpressionCloser(ExpressionObserverRegistry owner, String rawExpression, VariableBinder.Subscription.Callback callback) {
        this.owner = owner;
        this.rawExpression = rawExpression;
        this.callback = callback;
    }

    @Override
    public final void close() {
        ExpressionObserverRegistry owner = this.owner;
        NullChecks.checkNotNull(owner, "this$0");
        String rawExpression = this.rawExpression;
        NullChecks.checkNotNull(rawExpression, "$rawExpression");
        Action callback = this.callback;
        NullChecks.checkNotNull(callback, "$callback");
        ObserverList observerList = (ObserverList) owner.observers.get(rawExpression);
        // When no list exists for the expression, close does nothing.
        if (observerList != null) {
            observerList.remove(callback);
        }
    }
}
