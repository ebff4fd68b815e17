package easy.co.il.easy3;

// This class does nothing it is only used to trigger the binding class auto-generation
public class DataBindingTriggerClass {
}
