package com.uxcam.a;

import java.util.HashSet;

final class a {
    private HashSet a;

    a() {
        this.a = new HashSet();
    }

    final void a(String name) {
        this.a.add(name);
    }

    // true when no tracked activity is started any more
    final boolean a() {
        StringBuilder message = new StringBuilder("canStop is ");
        message.append(this.a.isEmpty());
        return this.a.isEmpty();
    }

    final void b(String name) {
        this.a.remove(name);
    }
}
