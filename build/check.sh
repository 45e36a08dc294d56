#!/usr/bin/env bash
# Developer aid: compiles the sources in the build plus the given extra files or folders with javac,
# in a folder of its own (target/ is left alone), against fresh R classes made from src/main/res.
# Needs one `mvn -q generate-sources dependency:build-classpath -Dmdep.outputFile=target/cp.txt` first.
# usage: build/check.sh [--all] [extra .java files or folders...]   (--all: ignore build/left-out.txt)
set -uo pipefail
cd "$(dirname "$0")/.."
W=$(mktemp -d -t check.XXXX); trap 'rm -rf $W' EXIT
mkdir -p $W/r $W/out
P=(tw.com.quarotor.module.liveview)
for d in target/aar/*/; do [ -f "$d/AndroidManifest.xml" ] && P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); done
S=(-S src/main/res); for d in target/aar/*/; do [ -d "$d/res" ] && S+=(-S "$d/res"); done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $W/r --extra-packages "$(IFS=:; echo "${P[*]}")" >$W/aapt.log 2>&1 \
  || { echo "aapt failed:"; grep -v '^$' $W/aapt.log | head -40; exit 1; }
find $W/r -name R.java -exec sed -i 's/^\(\s*public static \(final \)\?int ColorStateListItem_\)lStar\( *= *[0-9]*;\)/&\n\1android_lStar\3/' {} +
ALL=0; [ "${1:-}" = "--all" ] && { ALL=1; shift; }
(cd src/main/java && find . -name '*.java' | sed 's|^\./||') | while read -r f; do
  out=0
  if [ $ALL = 0 ]; then while read -r p; do [ -z "$p" ] || [ "${p:0:1}" = "#" ] && continue; [[ "$f" == $p ]] && { out=1; break; }; done < build/left-out.txt; fi
  [ $out = 1 ] || echo "src/main/java/$f"
done > $W/files
find stubs -name '*.java' >> $W/files
find $W/r -name R.java >> $W/files
for x in "$@"; do if [ -d "$x" ]; then find "$x" -name '*.java'; else echo "$x"; fi; done >> $W/files
sort -u $W/files -o $W/files
javac -nowarn -Xmaxerrs 3000 -encoding UTF-8 --release 17 -proc:none -implicit:none -sourcepath "" -d $W/out \
  -cp "target/classes:$(cat target/cp.txt)" @$W/files > $W/javac.log 2>&1; rc=$?
grep -v '^Note:' $W/javac.log
echo "check: $(wc -l < $W/files) files, javac exit $rc"
