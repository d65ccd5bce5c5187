package com.github.ybq.android.spinkit.style;

/**
 * Stand-in for SpinKit's Wave loading animation, which no package registry serves. The app only
 * declares a field of this type (SignUpActivity), so the class is empty.
 */
public class Wave {
}
