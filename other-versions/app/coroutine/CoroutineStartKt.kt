/*
 * Three start helpers that build an intercepted continuation through `b_2` and pass it to `f_2`
 * together with `m_2.a(b0_2.a)`. Any throwable raised while doing this goes to
 * `resumeWithException`, which first passes the failure to `completion` and then rethrows it to
 * the caller.
 */
package app.coroutine

import k9.b0_2
import k9.m_2
import k9.n_2

import kotlinx.coroutines.internal.f_2

import o9.d_2

import p9.b_2

import v9.l_2
import v9.p_2

/**
 * Starts from an existing continuation; the other two first build one from a block.
 */
fun startCoroutineUnit(cont: d_2<in b0_2>, completion: d_2<*>) {
    try {
        val intercepted = b_2.c(cont)
        f_2.c(intercepted, m_2.a(b0_2.a), null, 2, null)
    } catch (t: Throwable) {
        resumeWithException(completion, t)
    }
}

fun <T> startCoroutineCancellable(block: l_2<d_2<T>, Any?>, completion: d_2<T>) {
    try {
        val intercepted = b_2.c(b_2.a(block, completion))
        f_2.c(intercepted, m_2.a(b0_2.a), null, 2, null)
    } catch (t: Throwable) {
        resumeWithException(completion, t)
    }
}

// Reports the failure to the completion and rethrows it
private fun resumeWithException(cont: d_2<*>, e: Throwable) {
    cont.resumeWith(m_2.a(n_2.a(e)))
    throw e
}

fun <R, T> startCoroutineCancellableWith(
    block: p_2<R, d_2<T>, Any?>,
    receiver: R,
    completion: d_2<T>,
    onCancellation: l_2<Throwable, b0_2>? = null
) {
    try {
        val intercepted = b_2.c(b_2.b(block, receiver, completion))
        // The only variant that forwards `onCancellation`; it calls `f_2.b` instead of `f_2.c`
        // with its default arguments.
        f_2.b(intercepted, m_2.a(b0_2.a), onCancellation)
    } catch (t: Throwable) {
        resumeWithException(completion, t)
    }
}
