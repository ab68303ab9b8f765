// Stand-in for Firebase Performance's registrar: holds only the creation method that the
// first-commit file _$$Lambda$FirebasePerfRegistrar$KRnVpK71_7G8lWS3im0tUzYqME4 calls.
// Nothing registers that factory, and there is no performance component to create.
package com.google.firebase.perf;

import com.google.firebase.components.ComponentContainer;

public class FirebasePerfRegistrar {

    static Object _lambda$KRnVpK71_7G8lWS3im0tUzYqME4(ComponentContainer container) {
        return null;
    }
}
