package components;

/** A component that a registrar lists. */
public class RegisteredComponent {
}
