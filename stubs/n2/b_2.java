package n2;

import z1.n_2;

/** Stand-in for the Google Mobile Ads SDK: the rewarded ad's load callback: a failed, b loaded. */
public abstract class b_2 {
    public abstract void a(n_2 error);

    public abstract void b(Object ad);
}
