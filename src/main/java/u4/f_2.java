package u4;

/**
 * Both accessors are abstract; implementers must supply each.
 */
public interface f_2 {
    l_2 a();

    r_2 b();
}
