/*
 * Checks findFloor on a hand-built tree: it returns the node with the largest key not above the
 * target, the smallest node when every key is larger, and null on an empty tree.
 */
package app.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class RedBlackTreeTest {

    private static Node<Integer> node(int key, Node<Integer> left, Node<Integer> right) {
        Node<Integer> node = new Node<>(key, true, null, null, null);
        node.left = left;
        node.right = right;
        return node;
    }

    @Test
    public void findsTheFloorOrElseTheSmallestKey() {
        RedBlackTree<Integer> tree = new RedBlackTree<>();
        assertNull(tree.findFloor(5));
        // Root 20 has 10 (children 5 and 15) on the left and 30 (right child 40) on the right; 17
        // gives 15, 35 gives 30 and 1 gives 5.
        tree.root = node(20, node(10, node(5, null, null), node(15, null, null)), node(30, null, node(40, null, null)));
        assertEquals(15, (int) tree.findFloor(17).key);
        assertEquals(20, (int) tree.findFloor(20).key);
        assertEquals(30, (int) tree.findFloor(35).key);
        assertEquals(40, (int) tree.findFloor(99).key);
        assertEquals(5, (int) tree.findFloor(1).key);
    }
}
