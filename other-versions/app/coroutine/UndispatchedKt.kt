/*
 * Runs a coroutine block directly on the caller's stack and turns what it returns into a value, a
 * thrown exception, or the object from `b_2.d()`, which is always compared by identity. The two
 * `resumeUndispatched` functions pass the block's outcome through `n0` on the given continuation
 * and read the returned state. The two `startCoroutineUndispatched` functions instead report the
 * outcome by resuming a continuation built from `completion`.
 */
package app.coroutine

import k9.m_2
import k9.n_2

import kotlin.coroutines.jvm.internal.h_2

import kotlinx.coroutines.a0_2
import kotlinx.coroutines.a2_2
import kotlinx.coroutines.internal.c0_2
import kotlinx.coroutines.internal.x_2
import kotlinx.coroutines.p2_2

import o9.d_2

import p9.b_2

import v9.l_2
import v9.p_2

internal fun <T, R> resumeUndispatched(coroutine: x_2<T>, receiver: R, block: p_2<R, d_2<T>, Any?>): Any? {
    val result = runCatching {
        // A throwable from the block is wrapped in `a0_2`, so failures take the same `n0` path as
        // normal results.
        block.invoke(receiver, coroutine)
    }.getOrElse(::a0_2)

    // the block suspended, so the caller suspends as well
    if (result === b_2.d()) {
        return b_2.d()
    }

    val state = coroutine.n0(result)

    // This state yields the same return as the block returning the `b_2.d()` object.
    if (state === a2_2.b) return b_2.d()

    if (state is a0_2) {
        throw state.a
    }

    return a2_2.h(state)
}

internal fun <T, R> resumeUndispatchedChecked(
    cont: x_2<T>,
    receiver: R,
    block: p_2<R, d_2<T>, Any?>
): Any? {

    val result = runCatching {
        block.invoke(receiver, cont)
    }.getOrElse(::a0_2)

    if (result === b_2.d()) {
        return b_2.d()
    }

    val state = cont.n0(result)

    if (state === a2_2.b) {
        return b_2.d()
    }

    if (state is a0_2) {
        val cause = state.a
        // The checked variant differs only here: if the cause is a `p2_2` whose `b` is this very
        // continuation, the block's own outcome is thrown or returned instead of that cause.
        if ((cause as? p2_2)?.b === cont) {
            if (result is a0_2) {
                throw result.a
            } else return result
        } else {
            throw cause
        }
    }

    return a2_2.h(state)
}

internal fun <T> startCoroutineUndispatched(block: l_2<d_2<T>, Any?>, completion: d_2<T>) {
    val uCont = h_2.a(completion)


    val a = runCatching {
        val context = completion.context
        // The value from `c0_2.c` is kept so the `finally` can pass it back to `c0_2.a`, which
        // runs even when the block throws.
        val oldValue = c0_2.c(context, null)
        try {
            block.invoke(uCont)
        } finally {
            c0_2.a(context, oldValue)
        }
    }.getOrElse {
        // A throwable from the block is delivered as a failure, and `return` skips the success
        // path below.
        val outcome = m_2.a(n_2.a(it))
        uCont.resumeWith(outcome)
        return
    }

    // When the block returns the `b_2.d()` object, nothing is resumed here.
    if (a !== b_2.d()) {
        val outcome = m_2.a(a)
        uCont.resumeWith(outcome)
    }
}

internal fun <R, T> startCoroutineUndispatchedWith(
    block: p_2<R, d_2<T>, Any?>,
    receiver: R,
    completion: d_2<T>
) {
    val uCont = h_2.a(completion)


    val a = runCatching {
        val context = completion.context
        val oldValue = c0_2.c(context, null)
        try {
            // Same flow as `startCoroutineUndispatched`, but the block also receives `receiver`.
            block.invoke(receiver, uCont)
        } finally {
            c0_2.a(context, oldValue)
        }
    }.getOrElse {
        val outcome = m_2.a(n_2.a(it))
        uCont.resumeWith(outcome)
        return
    }

    if (a !== b_2.d()) {
        val outcome = m_2.a(a)
        uCont.resumeWith(outcome)
    }
}
