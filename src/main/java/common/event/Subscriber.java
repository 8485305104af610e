package common.event;

import com.google.common.collect.Lists;

import java.lang.annotation.Annotation;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds its target weakly, so registering does not keep the receiver alive.
 */
public class Subscriber {
    /**
     * Same lookup as EventBus uses; the result has no stored args and no call limit.
     */
    public static Subscriber create(Object target, String methodName) {
        List methods = Lists.newArrayList();
        for (Method method : target.getClass().getDeclaredMethods()) {
            Annotation[] annotationArray = method.getAnnotations();
            for (Annotation a : annotationArray) {
                if (a instanceof Callback && method.getName().equals(methodName))
                    methods.add(method);
            }
        }

        if (methods.isEmpty())
            throw new IllegalArgumentException(
                String.format("Method %s with @Callback not found in %s", methodName, target.getClass().getName()));

        if (methods.size() > 1)
            throw new IllegalArgumentException(
                String.format("Duplicate @Callback %s in %s", methodName, target.getClass().getName()));
        else {
            return new Subscriber(target, (Method) methods.get(0));
        }
    }

    // Best effort to keep track of listeners.
    // May be cleared before all dispatches are performed.
    public final WeakReference target;
    // The method to call
    public final Method method;
    // The args with which method should be called
    public final Object[] args;

    // Set to null if the Subscriber can be called unlimited times.
    private AtomicInteger remainingCalls;

    /**
     * Constructs and initializes Subscriber object
     *
     * @param target The target object where the callback will apply
     * @param method The method in the target object
     * @param args   The parameter list of the method
     */
    public Subscriber(Object target, Method method, Object... args) {
        // null means unlimited calls.
        remainingCalls = null;
        this.target = new WeakReference(target);
        this.method = method;
        this.args = args;
        // Allows private callback methods to be invoked reflectively.
        method.setAccessible(true);
    }

    /**
     * Constructs and initializes Subscriber object
     *
     * @param calls  The number of times the callback may be called
     * @param target The target object where the callback will apply
     * @param method The method in the target object
     * @param args   The parameter list of the method
     */
    public Subscriber(int calls, Object target, Method method, Object... args) {
        // A count of zero or less makes isAlive false.
        remainingCalls = new AtomicInteger(calls);
        this.target = new WeakReference(target);
        this.method = method;
        this.args = args;
        method.setAccessible(true);
    }

    /**
     * Invokes the callback method on the target object, if it is still alive. The stored arguments are
     * placed before the passed arguments.
     *
     * @param args The arguments to pass to the callback.
     */
    public void invoke(Object... args) {
        // Read once, so the target cannot be collected between the check and the call.
        Object targetObj = target.get();

        if (targetObj != null) {
            // Stored args come first: stored {a} with passed {x, y} gives {a, x, y}. With nothing
            // passed, the stored array is used as is.
            if (args.length == 0)
                args = this.args;
            else if (this.args.length != 0) {
                Object[] newArgs = new Object[this.args.length + args.length];
                System.arraycopy(this.args, 0, newArgs, 0, this.args.length);
                System.arraycopy(args, 0, newArgs, this.args.length, args.length);
                args = newArgs;
            }

            try {
                // Counted before the call, so a throwing callback still uses up a call.
                if (remainingCalls != null)
                    remainingCalls.decrementAndGet();

                method.invoke(targetObj, args);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public boolean matches(Object target, String methodName) {
        // Compares targets by identity, not equals.
        return this.target.get() == target && method.getName().equals(methodName);
    }

    public boolean isAlive() {
        // False once calls are used up or the target was collected.
        return ((remainingCalls == null) || (remainingCalls.get() > 0)) && target.get() != null;
    }
}
