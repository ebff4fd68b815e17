package app.emoji.widget;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.util.Preconditions;
import androidx.emoji2.text.EmojiCompat;

/**
 * Adds emoji processing to a TextView through its input filters and transformation method.
 */
public final class EmojiTextViewHelper {

    private final TextViewHelperBase helper;

    /**
     * Construct a new instance used to enhance the {@link android.widget.TextView}.
     *
     * @param textView target textView
     * @param enableEmojiForDownloadableFont when {@code false}, filters and transformations are
     *                                       only applied while EmojiCompat is configured
     */
    public EmojiTextViewHelper(@NonNull TextView textView, boolean enableEmojiForDownloadableFont) {
        Preconditions.checkNotNull(textView, "textView cannot be null");
        // With false, every call first checks whether EmojiCompat is configured and acts only
        // then, so a later configuration takes effect without a new helper.
        if (!enableEmojiForDownloadableFont) {
            helper = new DisabledTextViewHelper(textView);
        } else {
            helper = new EnabledTextViewHelper(textView);
        }
    }

    /**
     * @param filters set of filters applied by the caller
     * @return resulting set of filters / wrapped filters
     */
    public @NonNull InputFilter[] applyFilters(@NonNull InputFilter[] filters) {
        return helper.applyFilters(filters);
    }

    /**
     * Returns {@code true} by default and otherwise the value set by {@link #setEnabledState(boolean)}
     */
    public boolean isEnabled() {
        return helper.isEnabled();
    }

    /**
     * Reapplies the transformation method when {@code allCaps} is true.
     */
    public void reprocess(boolean allCaps) {
        helper.reprocess(allCaps);
    }

    /**
     * Enable or disable the emoji processing on a TextView.
     *
     * @see #EmojiTextViewHelper(TextView, boolean)
     *
     * @param enabled when {@code false} the call to this method will prevent the emoji processing
     *                on the textView.
     */
    public void setEnabledState(boolean enabled) {
        helper.setEnabledState(enabled);
    }

    /**
     * @param transformationMethod transformation method to be applied by the caller
     * @return wrapped method
     */
    public @NonNull TransformationMethod wrapTransformationMethod(
            @NonNull TransformationMethod transformationMethod) {
        return helper.wrapTransformationMethod(transformationMethod);
    }

    @RequiresApi(19)
    abstract static class TextViewHelperBase {
        abstract InputFilter[] applyFilters(InputFilter[] filters);

        public abstract boolean isEnabled();

        abstract void reprocess(boolean allCaps);

        abstract void setEnabledState(boolean enabled);

        abstract TransformationMethod wrapTransformationMethod(
                TransformationMethod transformationMethod);
    }

    @RequiresApi(19)
    private static class DisabledTextViewHelper extends TextViewHelperBase {

        /**
         * All real work goes to an enabled helper bound to the same view.
         */
        private final EnabledTextViewHelper enabledHelper;

        DisabledTextViewHelper(TextView textView) {
            enabledHelper = new EnabledTextViewHelper(textView);
        }

        private boolean isEmojiUnavailable() {
            return !EmojiCompat.isConfigured();
        }

        @Override
        InputFilter[] applyFilters(InputFilter[] filters) {
            if (isEmojiUnavailable()) {
                return filters;
            }
            return enabledHelper.applyFilters(filters);
        }

        @Override
        public boolean isEnabled() {
            return enabledHelper.isEnabled();
        }

        @Override
        void reprocess(boolean allCaps) {
            if (isEmojiUnavailable()) {
                return;
            }
            enabledHelper.reprocess(allCaps);
        }

        @Override
        void setEnabledState(boolean enabled) {
            if (isEmojiUnavailable()) {
                // While not configured, only the flag is stored and the view is left alone; calls
                // made after configuration read that flag.
                enabledHelper.setEnabledFlag(enabled);
            } else {
                enabledHelper.setEnabledState(enabled);
            }
        }

        @Override
        TransformationMethod wrapTransformationMethod(
                TransformationMethod transformationMethod) {
            if (isEmojiUnavailable()) {
                // The method is passed back unchanged while EmojiCompat is not configured.
                return transformationMethod;
            }
            return enabledHelper.wrapTransformationMethod(transformationMethod);
        }
    }

    @RequiresApi(19)
    private static class EnabledTextViewHelper extends TextViewHelperBase {

        private final EmojiInputFilter inputFilter;
        /**
         * Starts enabled, as isEnabled documents.
         */
        private boolean enabled;
        private final TextView textView;

        EnabledTextViewHelper(final TextView textView) {
            this.textView = textView;
            enabled = true;
            inputFilter = new EmojiInputFilter(textView);
        }

        private InputFilter[] addEmojiFilter(final InputFilter[] filters) {
            final int length = filters.length;
            for (int i = 0; i < length; i++) {
                // Compared by identity: only this helper's own filter counts as present, so other
                // EmojiInputFilter instances do not stop it being appended. Removal, though, drops
                // every EmojiInputFilter.
                if (filters[i] == inputFilter) {
                    // do not add
                    return filters;
                }
            }
            // Appended last; for example [A, B] becomes [A, B, inputFilter], and the caller's
            // array is not modified.
            InputFilter[] newArray = new InputFilter[filters.length + 1];
            System.arraycopy(filters, 0, newArray, 0, length);
            newArray[length] = inputFilter;
            return newArray;
        }

        private SparseArray<InputFilter> findEmojiFilters(final InputFilter[] filters) {
            // Keys are positions in filters, so removal can skip them by index.
            SparseArray<InputFilter> retFilters = new SparseArray<>(1);
            for (int i = 0; i < filters.length; i++) {
                final InputFilter filter = filters[i];
                if (filter instanceof EmojiInputFilter) {
                    retFilters.put(i, filter);
                }
            }
            return retFilters;
        }

        private InputFilter[] removeEmojiFilters(final InputFilter[] filters) {
            final SparseArray<InputFilter> emojiFilters = findEmojiFilters(filters);
            if (emojiFilters.size() == 0) {
                return filters;
            }

            final int length = filters.length;

            // For example, 4 filters with emoji filters at 1 and 3 give a 2-slot result holding
            // positions 0 and 2, in order.
            final InputFilter[] result = new InputFilter[filters.length - emojiFilters.size()];
            int index = 0;
            for (int i = 0; i < length; i++) {
                if (emojiFilters.indexOfKey(i) >= 0) {
                    continue;
                }
                result[index] = filters[i];
                index++;
            }
            return result;
        }

        private TransformationMethod unwrapTransformationMethod(
                TransformationMethod transformationMethod) {
            if (transformationMethod instanceof EmojiTransformationMethod) {
                // Unwraps a single level only.
                return ((EmojiTransformationMethod) transformationMethod).getOriginalTransformationMethod();
            } else {
                return transformationMethod;
            }
        }

        private void updateFilters() {
            final InputFilter[] filters = textView.getFilters();
            final InputFilter[] result = applyFilters(filters);
            textView.setFilters(result);
        }

        private TransformationMethod wrapTransformation(
                TransformationMethod transformation) {
            if (transformation instanceof EmojiTransformationMethod) {
                return transformation;
            } else if (transformation instanceof PasswordTransformationMethod) {
                return transformation;
            } else {
                return new EmojiTransformationMethod(transformation);
            }
        }

        /**
         * @see #setEnabledState(boolean)
         * @param filters set of filters applied by the caller
         * @return appends the {@code filters} with default {@link EmojiInputFilter} when enabled and
         * returns the set of {@code filters} with {@link EmojiInputFilter} removed when disabled.
         */
        @Override
        InputFilter[] applyFilters(InputFilter[] filters) {
            if (!enabled) {
                return removeEmojiFilters(filters);
            } else {
                return addEmojiFilter(filters);
            }
        }

        /**
         * Returns {@code true} by default and otherwise the value set by {@link #setEnabledState(boolean)}
         */
        @Override
        public boolean isEnabled() {
            return enabled;
        }

        /**
         * Reapplies the transformation method when {@code allCaps} is true.
         */
        @Override
        void reprocess(boolean allCaps) {
            // When allCaps is false, nothing is reapplied.
            if (allCaps) {
                applyTransformationMethod();
            }
        }

        /**
         * @see #isEnabled()
         * @see #setEnabledState(boolean)
         */
        @Override
        void setEnabledState(boolean enabledState) {
            // The flag is set first because both following calls read it to decide between
            // wrapping and unwrapping.
            enabled = enabledState;
            applyTransformationMethod();
            updateFilters();
        }

        /**
         * @param transformationMethod transformation method to be applied by the caller
         * @return returns {@link EmojiTransformationMethod} wrapped {@code
         * transformationMethod} when enabled and returns the {@code transformationMethod}
         * with {@link EmojiTransformationMethod} unwrapped when disabled
         */
        @Override
        TransformationMethod wrapTransformationMethod(
                TransformationMethod transformationMethod) {
            if (enabled) {
                return wrapTransformation(transformationMethod);
            } else {
                return unwrapTransformationMethod(transformationMethod);
            }
        }

        /**
         * Directly sets the enabled state field for the helper
         * @param enabled state enabled for the helper
         */
        void setEnabledFlag(boolean enabled) {
            // Unlike setEnabledState, leaves the view's filters and transformation untouched.
            this.enabled = enabled;
        }

        /**
         * reapply existing transformation method of the textView
         */
        void applyTransformationMethod() {
            final TransformationMethod existingTransformationMethod = textView
                    .getTransformationMethod();
            // Wrapped or unwrapped according to the current flag, then set back on the view.
            final TransformationMethod transformationMethod = wrapTransformationMethod(
                    existingTransformationMethod);

            textView.setTransformationMethod(transformationMethod);
        }
    }
}
