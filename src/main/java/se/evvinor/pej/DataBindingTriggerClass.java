package se.evvinor.pej;

/**
 * Stub to trigger databinding.
 */
public class DataBindingTriggerClass {
}
