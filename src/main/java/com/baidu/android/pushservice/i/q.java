/*
 * Runnable holding a p instance and a flag. run tests p's a_4 with a.b and only logs on false;
 * otherwise it passes its own flag to p.access$11000 and then clears p's c_3.
 */
package com.baidu.android.pushservice.i;

import com.baidu.android.pushservice.f.a;

/*
 * Sends the collected statistics once the network is reachable.
 */
class q implements Runnable {
    final boolean a_4;
    final p b;

    q(p b, boolean a_4) {
        this.b = b;
        this.a_4 = a_4;
    }
    
    @Override
    public void run() {
        if (!a.b(this.b.a_4)) {
            com.baidu.android.pushservice.h.a.d("Statistics-BaseSender", "Network is not reachable!");
        } else {
            p.access$11000(this.b, this.a_4);
            this.b.c_3 = false;
        }
    }
}
