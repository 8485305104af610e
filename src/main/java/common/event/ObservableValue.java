package common.event;

import com.google.common.base.Objects;

public class ObservableValue {
    public final TwoArgEventBus changes = TwoArgEventBus.create();
    private Object value;

    private ObservableValue(Object value) {
        this.value = value;
    }

    public static ObservableValue create(Object value) {
        return new ObservableValue(value);
    }

    public void setValue(Object newValue) {
        // Equal values, nulls included, fire nothing. Listeners get (old, new) after the field
        // already holds the new value.
        if (Objects.equal(value, newValue))
            return;

        Object oldValue = value;
        value = newValue;
        changes.fire(oldValue, newValue);
    }

    public Object getValue() {
        return value;
    }
}
