package u4;

/**
 * OkHttp 5's connection-attempt plan (ConnectPlan), which OkHttp 4.12 does not have;
 * ConnectionUser only passes it along, so it declares nothing.
 */
public interface ConnectPlan {
}
