/*
 * Collects fragment operations in order and hands them to its manager on commit, which is allowed
 * once per transaction.
 */
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx.fragment.app.FragmentTransaction: a list of add/replace/remove/show/hide/attach/
 * detach operations that its FragmentManager runs together (now, or posted to the main thread on commit)
 * and, when added to the back stack, undoes on pop.
 */
public class FragmentTransaction {
    static final int OP_ADD = 1, OP_REPLACE = 2, OP_REMOVE = 3, OP_HIDE = 4, OP_SHOW = 5, OP_DETACH = 6, OP_ATTACH = 7;

    static final class Op {
        final int cmd;
        final Fragment fragment;
        final int containerId;
        /** Fragments that a replace removed, to be put back when the record is popped. */
        final List<Fragment> removed = new ArrayList<>();

        Op(int cmd, Fragment fragment, int containerId) {
            this.cmd = cmd;
            this.fragment = fragment;
            this.containerId = containerId;
        }
    }

    public static final int TRANSIT_NONE = 0;
    public static final int TRANSIT_FRAGMENT_OPEN = 4097;
    public static final int TRANSIT_FRAGMENT_CLOSE = 8194;
    public static final int TRANSIT_FRAGMENT_FADE = 4099;

    final FragmentManager manager;
    final List<Op> ops = new ArrayList<>();
    boolean addToBackStack;
    String name;
    boolean committed;
    final List<Runnable> commitRunnables = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    private FragmentTransaction op(int cmd, Fragment f, int containerId, String tag) {
        if (tag != null) {
            if (f.mTag != null && !tag.equals(f.mTag)) {
                throw new IllegalStateException("Can't change tag of fragment " + f + ": was " + f.mTag + " now " + tag);
            }
            f.mTag = tag;
        }
        // A new container id silently replaces the old one, where androidx throws
        // IllegalStateException on a changed container id.
        if (containerId != 0) f.mContainerId = containerId;
        if (cmd == OP_ADD || cmd == OP_REPLACE) f.mFragmentManager = manager; // as androidx: a dismiss before the add runs removes it
        ops.add(new Op(cmd, f, containerId));
        return this;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        return op(OP_ADD, fragment, 0, tag);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return op(OP_ADD, fragment, containerViewId, null);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        return op(OP_ADD, fragment, containerViewId, tag);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        return replace(containerViewId, fragment, null);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        if (containerViewId == 0) throw new IllegalArgumentException("Must use non-zero containerViewId");
        return op(OP_REPLACE, fragment, containerViewId, tag);
    }

    public FragmentTransaction remove(Fragment fragment) {
        return op(OP_REMOVE, fragment, 0, null);
    }

    public FragmentTransaction hide(Fragment fragment) {
        return op(OP_HIDE, fragment, 0, null);
    }

    public FragmentTransaction show(Fragment fragment) {
        return op(OP_SHOW, fragment, 0, null);
    }

    public FragmentTransaction detach(Fragment fragment) {
        return op(OP_DETACH, fragment, 0, null);
    }

    public FragmentTransaction attach(Fragment fragment) {
        return op(OP_ATTACH, fragment, 0, null);
    }

    public FragmentTransaction addToBackStack(String name) {
        this.addToBackStack = true;
        this.name = name;
        return this;
    }

    /**
     * Animations, transitions and reordering are accepted and ignored here, unlike androidx, which
     * records them for the manager.
     */
    public FragmentTransaction setCustomAnimations(int enter, int exit) {
        return this;
    }

    public FragmentTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        return this;
    }

    public FragmentTransaction setTransition(int transit) {
        return this;
    }

    public FragmentTransaction setReorderingAllowed(boolean reorderingAllowed) {
        return this;
    }

    public FragmentTransaction runOnCommit(Runnable runnable) {
        commitRunnables.add(runnable);
        return this;
    }

    public boolean isEmpty() {
        return ops.isEmpty();
    }

    private void markCommitted() {
        if (committed) throw new IllegalStateException("commit already called");
        committed = true;
    }

    public int commit() {
        markCommitted();
        manager.enqueue(this, false);
        // Always 0 here; androidx gives the back stack entry id after addToBackStack, else a
        // negative number.
        return 0;
    }

    public int commitAllowingStateLoss() {
        markCommitted();
        manager.enqueue(this, true);
        return 0;
    }

    public void commitNow() {
        markCommitted();
        manager.runNow(this);
    }

    public void commitNowAllowingStateLoss() {
        // The same call as commitNow here, while in androidx only commitNow fails once state is
        // saved.
        commitNow();
    }

    public String getName() {
        return name;
    }
}
