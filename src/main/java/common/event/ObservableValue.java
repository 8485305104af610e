/*
 * Holds a value and fires the old and new values on its changes bus whenever setValue stores a
 * different one; equal values, two nulls included, fire nothing.
 */
package common.event;

import com.google.common.base.Objects;

public class ObservableValue<T> {
    public final TwoArgEventBus changes = TwoArgEventBus.create();
    private T value;

    private ObservableValue(T value) {
        this.value = value;
    }

    public static <T> ObservableValue<T> create(T value) {
        return new ObservableValue<T>(value);
    }

    public void setValue(T newValue) {
        if (Objects.equal(value, newValue))
            return;

        Object oldValue = value;
        value = newValue;
        changes.fire(oldValue, newValue);
    }

    public T getValue() {
        return value;
    }
}
