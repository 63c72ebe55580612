package app.tree;

public class RedBlackTree<T extends Comparable<T>> {

    public int size;
    public Node<T> root;

    public RedBlackTree() {
        this.size = 0;

        root = null;
    }

    /**
     * Returns the floor node of {@code key}, or the leftmost node if there is none,
     * or {@code null} for an empty tree.
     */
    public Node<T> findFloor(T key) {
        Node<T> res = floorNode(root, key);
        if (res != null) {
            return res;
        } else {
            // The key is below every key, so fall back to the minimum; only an empty tree yields
            // null.
            res = root;
            if (res != null) {
                while (res.left != null) {
                    res = res.left;
                }
            }
            return res;
        }
    }

    /**
     * Returns the {@link Node} with the largest key less than or equal to
     * the specified {@code key} in the subtree rooted at {@code x},
     * or {@code null} if there is no such key.
     *
     * @param x    the subtree root
     * @param key  the node key
     *
     * @return the node with the largest key {@code <=} {@code key}, or {@code null}.
     */
    public final Node<T> floorNode(Node<T> x, T key) {
        if (x == null) {
            return null;
        }

        // The key is below x, so its floor can only lie in the left subtree.
        if (key.compareTo(x.key) < 0) {
            return floorNode(x.left, key);
        } else if (x.right == null) {
            return x;
        } else {
            // x qualifies, but a larger qualifying key may still lie to its right. Recursion depth
            // equals the tree height.
            Node<T> t = floorNode(x.right, key);
            if (t == null) {
                return x;
            } else {
                return t;
            }
        }
    }

    public final boolean isRed(Node<T> node) {
        // Missing children count as black.
        return (node != null) && !node.black;
    }

    public final void rotateLeft(Node<T> node) {
        Node<T> rightNode;
        // node.right must be non-null. It takes node's place, and root is updated when node was
        // the root.
        rightNode = node.right;

        node.right = rightNode.left;
        if (node.right != null) {
            node.right.parent = node;
        }

        rightNode.parent = node.parent;
        if (node.parent == null) {
            root = rightNode;
        } else if (node.parent.left == node) {
            node.parent.left = rightNode;
        } else {
            node.parent.right = rightNode;
        }

        rightNode.left = node;
        node.parent = rightNode;
    }

    public final void rotateRight(Node<T> node) {
        Node<T> leftNode;
        // node.left must be non-null. It takes node's place, and root is updated when node was the
        // root.
        leftNode = node.left;

        node.left = leftNode.right;
        if (node.left != null) {
            node.left.parent = node;
        }

        leftNode.parent = node.parent;
        if (node.parent == null) {
            root = leftNode;
        } else if (node == node.parent.right) {
            node.parent.right = leftNode;
        } else {
            node.parent.left = leftNode;
        }

        leftNode.right = node;
        node.parent = leftNode;
    }

    public final void setBlack(Node<T> node) {
        // Null is accepted, so empty child positions can be passed.
        if (node != null) {
            node.black = true;
        }
    }

    public final void setRed(Node<T> node) {
        // Unlike setBlack, this requires a non-null node.
        node.black = false;
    }
}
