package com.uxcam.a;

import java.util.HashSet;

final class StartedActivities {
    private HashSet names;

    StartedActivities() {
        this.names = new HashSet();
    }

    final void add(String name) {
        this.names.add(name);
    }

    // true when no tracked activity is started any more
    final boolean canStop() {
        return this.names.isEmpty();
    }

    final void remove(String name) {
        this.names.remove(name);
    }
}
