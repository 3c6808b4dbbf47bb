/*
 * Forms a chain of checks in which each node passes level and flag settings, and its limit, up to
 * its parent. A node is enabled only when every ancestor and its own checkSelf pass.
 */
package app.location;

public abstract class ChainedCheck {
    ChainedCheck parent;

    public ChainedCheck() {
        parent = null;
    }

    public void applyLevel(int i) {
        if (parent != null) {
            parent.applyLevel(i);
        }
    }

    public void applyFlag(boolean z) {
        if (parent != null) {
            parent.applyFlag(z);
        }
    }

    public int getLimit() {
        return Math.min(Integer.MAX_VALUE, parent != null ? parent.getLimit() : Integer.MAX_VALUE);
    }

    public ChainedCheck(ChainedCheck chainedCheck) { this.parent = chainedCheck; }

    protected abstract boolean checkSelf();

    public final boolean isEnabled() {
        // The parent is tested first, so checkSelf is not called once any ancestor is disabled.
        if ((parent == null || parent.isEnabled()) && checkSelf()) {
            return true;
        }
        return false;
    }
}
