package net.melvivio.d3o.scan;

import net.melvivio.droidx3.sharedpreferences.PolicySP;

public class PolicyUpdateTask implements Runnable {
    public PolicyUpdateTask(PolicySP policySP) {
        policy = policySP;
    }

    @Override
    public void run() {
       PolicySP.initDefaultsFor(policy);
    }

    public final PolicySP policy;
}
