/*
 * Adapts the static FirebasePerfRegistrar._lambda$KRnVpK71_7G8lWS3im0tUzYqME4 method to
 * ComponentFactory: the single shared INSTANCE forwards each create call's container to that
 * method and returns whatever it builds.
 */
package com.google.firebase.perf;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class _$$Lambda$FirebasePerfRegistrar$KRnVpK71_7G8lWS3im0tUzYqME4
implements ComponentFactory {
    public static final _$$Lambda$FirebasePerfRegistrar$KRnVpK71_7G8lWS3im0tUzYqME4 INSTANCE = new _$$Lambda$FirebasePerfRegistrar$KRnVpK71_7G8lWS3im0tUzYqME4();

    private _$$Lambda$FirebasePerfRegistrar$KRnVpK71_7G8lWS3im0tUzYqME4() {
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        return FirebasePerfRegistrar._lambda$KRnVpK71_7G8lWS3im0tUzYqME4(componentContainer);
    }
}
