package net.eltaria;

/**
 * Supplies a FrameResult body; returned by Client.Chain.connection().
 */
public interface Provider2 {
    FrameResult getBody();
}
