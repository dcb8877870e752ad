/*
 * Bean Validation checker bound to @NotNull for String values: isValid fails only on null, so any
 * non-null string, blank or not, passes.
 */
package com.obverex.datahub.validate;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;
import javax.validation.constraints.NotNull;

public class CustomValidator implements ConstraintValidator<NotNull, String> {

    /**
     * Nothing is read from the annotation, so the validator holds no state.
     */
    @Override
    public void initialize(NotNull constraintAnnotation) {

    }

    @Override
    public boolean isValid(String object, ConstraintValidatorContext constraintContext) {

        if (object == null) {
            return false;
        } else {

            return true;
        }

    }
}
