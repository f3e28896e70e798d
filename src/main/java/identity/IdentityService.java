package identity;

/** The identity credential service. */
public interface IdentityService {
}
