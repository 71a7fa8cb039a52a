#!/usr/bin/env python3
"""pending-sources.txt: the files under src/main/java that do not compile yet.

usage: python3 tools/pending.py refresh   takes every entry off, compiles (mvn compile), puts back
                                          the files that fail and repeats until the build passes
                                          (a file that uses a failing file fails in the next round);
                                          prints the files in the build and the top unresolved names
       python3 tools/pending.py count     prints how many of the first commit's files are in the build
"""
import collections, os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, 'pending-sources.txt')
SRC = os.path.join(ROOT, 'src', 'main', 'java')
BUILD_SRC = os.path.join(ROOT, 'target', 'build-src') + os.sep
FIRST_COMMIT = '2e79cf5c9d0a133dcb4dca3c59fb319d44f37589'
FIRST_COMMIT_FILES = 3628

KOTLIN_ERROR = re.compile(r'^(?:\[ERROR\] |e: )(?:file://)?(/\S+?\.(?:kt|java)):\d+:\d+ (.*)')
JAVAC_ERROR = re.compile(r'^\[ERROR\] (/\S+?\.java):\[\d+,\d+\] (.*)')
JAVAC_SYMBOL = re.compile(r'^\[ERROR\]\s+symbol:\s+\w+\s+([\w.]+)|^\s+symbol:\s+\w+\s+([\w.]+)')
KOTLIN_UNRESOLVED = re.compile(r"Unresolved reference '?([\w.]+)'?")
JAVAC_PACKAGE = re.compile(r'package ([\w.]+) does not exist')


def read_list():
    if not os.path.exists(LIST):
        return []
    return [l.strip() for l in open(LIST) if l.strip()]


def write_list(entries):
    with open(LIST, 'w') as f:
        f.writelines(e + '\n' for e in sorted(entries))


def compile_once():
    """Runs mvn compile; returns (ok, {failing file}, Counter of unresolved names, output)."""
    proc = subprocess.run(['mvn', '-B', 'compile'], cwd=ROOT, capture_output=True, text=True)
    out = proc.stdout + proc.stderr
    failing, names = set(), collections.Counter()
    for line in out.splitlines():
        m = KOTLIN_ERROR.match(line) or JAVAC_ERROR.match(line)
        if m and m.group(1).startswith(BUILD_SRC):
            failing.add(m.group(1)[len(BUILD_SRC):])
            u = KOTLIN_UNRESOLVED.search(m.group(2)) or JAVAC_PACKAGE.search(m.group(2))
            if u:
                names[u.group(1)] += 1
            continue
        s = JAVAC_SYMBOL.match(line)
        if s:
            names[s.group(1) or s.group(2)] += 1
    return proc.returncode == 0, failing, names, out


def refresh():
    before = set(read_list())
    pending, first_names, rounds = set(), None, 0
    while True:
        write_list(pending)
        rounds += 1
        ok, failing, names, out = compile_once()
        if first_names is None:
            first_names = names
        new = failing - pending
        print(f'round {rounds}: {len(failing)} failing files, {len(new)} new', flush=True)
        if ok:
            break
        if not new:
            sys.stdout.write(out[-6000:])
            sys.exit('the build fails without a failing source file (see above); list left as it was before')
        pending |= new
    write_list(pending)
    added = pending - before
    if added:
        print(f'warning: {len(added)} files were not on the list before, e.g. {sorted(added)[:5]}')
    print(f'pending-sources.txt: {len(before)} -> {len(pending)} files')
    count()
    print('top unresolved names (first round):')
    for name, n in first_names.most_common(40):
        print(f'  {n:6d}  {name}')


def count():
    pending = set(read_list())
    try:
        first = subprocess.run(['git', 'ls-tree', '-r', '--name-only', FIRST_COMMIT, 'src/main/java'],
                               cwd=ROOT, capture_output=True, text=True, check=True).stdout.split()
        prefix = 'src/main/java/'
        n = sum(1 for f in first if os.path.exists(os.path.join(ROOT, f)) and f[len(prefix):] not in pending)
    except (subprocess.CalledProcessError, OSError):
        n = FIRST_COMMIT_FILES - len(pending)  # no history in this clone: every pending file is one of them
    total = sum(len(fs) for _, _, fs in os.walk(SRC))
    print(f'In the build: {n} of the first commit\'s {FIRST_COMMIT_FILES} files '
          f'({total - len(pending)} source files in all, {len(pending)} pending)')


if __name__ == '__main__':
    {'refresh': refresh, 'count': count}.get(sys.argv[1] if len(sys.argv) > 1 else '', lambda: sys.exit(__doc__))()
